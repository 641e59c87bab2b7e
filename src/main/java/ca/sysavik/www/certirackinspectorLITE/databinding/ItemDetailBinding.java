/*
 * Gives typed references to the views of the item_detail layout, so callers reach each widget
 * through a field instead of looking it up by id. Both inflate overloads turn the layout into a
 * view tree and pass its root to bind. bind looks up each required child by id and stops at the
 * first one it cannot find, throwing an exception that names that id. When every lookup succeeds,
 * bind hands all of the views to the private constructor, which stores them in final fields. The
 * root of the layout must be a RelativeLayout, because bind casts it to that type.
 */
package ca.sysavik.www.certirackinspectorLITE.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * Instances come only from inflate or bind, since the constructor is private. Every field is
 * final, so a binding always points at the same views for its whole life. Holding a binding also
 * keeps its whole view tree reachable, because each field refers to a view inside the root's
 * subtree.
 */
public final class ItemDetailBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which gives it the narrower RelativeLayout type
     * rather than plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bind finds this container and beforeImg1 and beforeImg2 in separate lookups, each searching
     * the whole subtree. It therefore does not check that the two images sit inside this
     * container, only that each one exists somewhere under the root.
     */
    @NonNull
    public final LinearLayout beforeImages;

    @NonNull
    public final ImageView beforeImg1;

    @NonNull
    public final ImageView beforeImg2;

    @NonNull
    public final TextView beforeImgLabel;

    @NonNull
    public final Button btnSelMultiple;

    @NonNull
    public final TextView categoryLabel;

    @NonNull
    public final Spinner categorySpin;

    /**
     * Declared as AutoCompleteTextView, a subclass of EditText, so it takes free text and can also
     * show drop-down suggestions once an adapter is set on it.
     */
    @NonNull
    public final AutoCompleteTextView comments;

    @NonNull
    public final TextView commentsLabel;

    @NonNull
    public final TextView correctiveActionLabel;

    /**
     * Like the other Spinner fields, this one shows nothing to choose from until an adapter is
     * attached.
     */
    @NonNull
    public final Spinner correctiveActionSpin;

    @NonNull
    public final TextView dispositionLabel;

    @NonNull
    public final Spinner dispositionSpin;

    @NonNull
    public final Button done;

    /**
     * bind finds the four expertImages views independently of expertImagesA, expertImagesB and
     * expertImagesView. Nothing here fixes which row or container holds which image.
     */
    @NonNull
    public final ImageView expertImages1;

    @NonNull
    public final ImageView expertImages2;

    @NonNull
    public final ImageView expertImages3;

    @NonNull
    public final ImageView expertImages4;

    @NonNull
    public final LinearLayout expertImagesA;

    @NonNull
    public final LinearLayout expertImagesB;

    @NonNull
    public final TextView expertImagesLabel;

    @NonNull
    public final LinearLayout expertImagesView;

    /**
     * Typed as android.widget.Switch. The view with this id in the layout must be that class or a
     * subclass, or the lookup in bind fails with a ClassCastException.
     */
    @NonNull
    public final Switch expertOpinion;

    @NonNull
    public final TextView extraFieldsLabelFirst;

    @NonNull
    public final TextView extraFieldsLabelSecond;

    @NonNull
    public final EditText extraFieldsPostHeight;

    @NonNull
    public final EditText extraFieldsPostType;

    @NonNull
    public final LinearLayout extraFieldsRow1;

    @NonNull
    public final LinearLayout extraFieldsRow2;

    @NonNull
    public final TextView inspectionItemId;

    @NonNull
    public final EditText inspectionTag;

    @NonNull
    public final TextView inspectionTagLabel;

    @NonNull
    public final LinearLayout interimImages;

    @NonNull
    public final ImageView interimImg1;

    @NonNull
    public final ImageView interimImg2;

    @NonNull
    public final TextView interimImgLabel;

    @NonNull
    public final TextView noteLabel;

    /**
     * A RelativeLayout nested under the root. It is a separate object from rootView even though
     * both have the same type.
     */
    @NonNull
    public final RelativeLayout proFields;

    @NonNull
    public final TextView recommendedrepairLabel;

    @NonNull
    public final Spinner recommendedrepairSpin;

    @NonNull
    public final Switch recurringSwitch;

    @NonNull
    public final Spinner remediationPeriodSpin;

    @NonNull
    public final TextView remediationperiodLabel;

    @NonNull
    public final Button scanComments;

    @NonNull
    public final Button scanInspectionTag;

    @NonNull
    public final Button scanSlotlocation;

    @NonNull
    public final Button scanTechNote;

    @NonNull
    public final Spinner severity;

    @NonNull
    public final LinearLayout severityColor;

    @NonNull
    public final TextView severityLabel;

    @NonNull
    public final TextView slotlocationLabel;

    @NonNull
    public final EditText slotlocationTag;

    /**
     * The spacer fields are bound as TextView, so the layout must declare them as TextView or a
     * subclass, like every other typed field.
     */
    @NonNull
    public final TextView spacer1;

    @NonNull
    public final TextView spacer15;

    @NonNull
    public final TextView spacer2;

    @NonNull
    public final Switch supervisorNotified;

    @NonNull
    public final EditText techNotes;

    /**
     * Parameter order must match the argument order of the call in bind exactly. Many neighbouring
     * parameters share a type, such as several TextView labels, so swapping two of them still
     * compiles but wires a field to the wrong view. Adding a view means adding a field, a
     * parameter, an assignment and a lookup, each in the same position.
     */
    private ItemDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout beforeImages,
            @NonNull ImageView beforeImg1, @NonNull ImageView beforeImg2,
            @NonNull TextView beforeImgLabel, @NonNull Button btnSelMultiple,
            @NonNull TextView categoryLabel, @NonNull Spinner categorySpin,
            @NonNull AutoCompleteTextView comments, @NonNull TextView commentsLabel,
            @NonNull TextView correctiveActionLabel, @NonNull Spinner correctiveActionSpin,
            @NonNull TextView dispositionLabel, @NonNull Spinner dispositionSpin, @NonNull Button done,
            @NonNull ImageView expertImages1, @NonNull ImageView expertImages2,
            @NonNull ImageView expertImages3, @NonNull ImageView expertImages4,
            @NonNull LinearLayout expertImagesA, @NonNull LinearLayout expertImagesB,
            @NonNull TextView expertImagesLabel, @NonNull LinearLayout expertImagesView,
            @NonNull Switch expertOpinion, @NonNull TextView extraFieldsLabelFirst,
            @NonNull TextView extraFieldsLabelSecond, @NonNull EditText extraFieldsPostHeight,
            @NonNull EditText extraFieldsPostType, @NonNull LinearLayout extraFieldsRow1,
            @NonNull LinearLayout extraFieldsRow2, @NonNull TextView inspectionItemId,
            @NonNull EditText inspectionTag, @NonNull TextView inspectionTagLabel,
            @NonNull LinearLayout interimImages, @NonNull ImageView interimImg1,
            @NonNull ImageView interimImg2, @NonNull TextView interimImgLabel,
            @NonNull TextView noteLabel, @NonNull RelativeLayout proFields,
            @NonNull TextView recommendedrepairLabel, @NonNull Spinner recommendedrepairSpin,
            @NonNull Switch recurringSwitch, @NonNull Spinner remediationPeriodSpin,
            @NonNull TextView remediationperiodLabel, @NonNull Button scanComments,
            @NonNull Button scanInspectionTag, @NonNull Button scanSlotlocation,
            @NonNull Button scanTechNote, @NonNull Spinner severity,
            @NonNull LinearLayout severityColor, @NonNull TextView severityLabel,
            @NonNull TextView slotlocationLabel, @NonNull EditText slotlocationTag,
            @NonNull TextView spacer1, @NonNull TextView spacer15, @NonNull TextView spacer2,
            @NonNull Switch supervisorNotified, @NonNull EditText techNotes) {
        // Stored exactly as received. bind has already cast the view to RelativeLayout before
        // calling this constructor.
        this.rootView = rootView;
        this.beforeImages = beforeImages;
        this.beforeImg1 = beforeImg1;
        this.beforeImg2 = beforeImg2;
        this.beforeImgLabel = beforeImgLabel;
        this.btnSelMultiple = btnSelMultiple;
        this.categoryLabel = categoryLabel;
        this.categorySpin = categorySpin;
        this.comments = comments;
        this.commentsLabel = commentsLabel;
        this.correctiveActionLabel = correctiveActionLabel;
        this.correctiveActionSpin = correctiveActionSpin;
        this.dispositionLabel = dispositionLabel;
        this.dispositionSpin = dispositionSpin;
        this.done = done;
        this.expertImages1 = expertImages1;
        this.expertImages2 = expertImages2;
        this.expertImages3 = expertImages3;
        this.expertImages4 = expertImages4;
        this.expertImagesA = expertImagesA;
        this.expertImagesB = expertImagesB;
        this.expertImagesLabel = expertImagesLabel;
        this.expertImagesView = expertImagesView;
        this.expertOpinion = expertOpinion;
        this.extraFieldsLabelFirst = extraFieldsLabelFirst;
        this.extraFieldsLabelSecond = extraFieldsLabelSecond;
        this.extraFieldsPostHeight = extraFieldsPostHeight;
        this.extraFieldsPostType = extraFieldsPostType;
        this.extraFieldsRow1 = extraFieldsRow1;
        this.extraFieldsRow2 = extraFieldsRow2;
        this.inspectionItemId = inspectionItemId;
        this.inspectionTag = inspectionTag;
        this.inspectionTagLabel = inspectionTagLabel;
        this.interimImages = interimImages;
        this.interimImg1 = interimImg1;
        this.interimImg2 = interimImg2;
        this.interimImgLabel = interimImgLabel;
        this.noteLabel = noteLabel;
        this.proFields = proFields;
        this.recommendedrepairLabel = recommendedrepairLabel;
        this.recommendedrepairSpin = recommendedrepairSpin;
        this.recurringSwitch = recurringSwitch;
        this.remediationPeriodSpin = remediationPeriodSpin;
        this.remediationperiodLabel = remediationperiodLabel;
        this.scanComments = scanComments;
        this.scanInspectionTag = scanInspectionTag;
        this.scanSlotlocation = scanSlotlocation;
        this.scanTechNote = scanTechNote;
        this.severity = severity;
        this.severityColor = severityColor;
        this.severityLabel = severityLabel;
        this.slotlocationLabel = slotlocationLabel;
        this.slotlocationTag = slotlocationTag;
        this.spacer1 = spacer1;
        this.spacer15 = spacer15;
        this.spacer2 = spacer2;
        this.supervisorNotified = supervisorNotified;
        this.techNotes = techNotes;
    }

    /**
     * Overrides ViewBinding's getRoot with a covariant RelativeLayout return type, so callers can
     * use RelativeLayout methods on the result without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching. LayoutInflater then has no parent to build
     * layout params for the layout's root, so that root's layout_ attributes are not turned into
     * layout params.
     */
    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is used only to build the root's layout params. The view is then
     * attached by hand if requested. When attachToParent is true, parent must not be null, because
     * parent.addView is called on it directly.
     */
    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means inflate returns the layout's own root rather than the parent it
        // would be attached to. That is the view bind needs for its cast and its lookups.
        View root = inflater.inflate(R.layout.item_detail, parent, false);
        // addView places the root after the parent's existing children and keeps the layout params
        // built from the parent during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so every binding, however it was created, goes through the
        // same required-view checks.
        return bind(root);
    }

    /**
     * Binds to an existing view tree, such as a layout that was inflated elsewhere. rootView must
     * be a RelativeLayout, or the cast on the return statement throws a ClassCastException. Each
     * call builds a new binding object, so binding the same tree twice gives two bindings that
     * share the same views.
     */
    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one ends the block
        // with its id left in "id" for the error message.
        int id;
        // Within the labelled block, a break skips the return statement and goes straight to the
        // throw. The order of the checks decides which id is reported when several views are
        // missing. For example, if both comments and done are absent, comments is checked first,
        // so the message names comments.
        missingId: {
            // Each id is stored in id before its lookup, so id always holds the view that failed
            // when the block is left by a break.
            id = R.id.beforeImages;
            // findChildViewById searches the root's descendants for the id and returns the view
            // typed to the variable it is assigned to. If the view found is not a LinearLayout,
            // the assignment throws a ClassCastException rather than the NullPointerException
            // raised for a missing view.
            LinearLayout beforeImages = ViewBindings.findChildViewById(rootView, id);
            if (beforeImages == null) {
                break missingId;
            }

            id = R.id.beforeImg1;
            ImageView beforeImg1 = ViewBindings.findChildViewById(rootView, id);
            if (beforeImg1 == null) {
                break missingId;
            }

            id = R.id.beforeImg2;
            ImageView beforeImg2 = ViewBindings.findChildViewById(rootView, id);
            if (beforeImg2 == null) {
                break missingId;
            }

            // The R.id constant must match the layout's android:id exactly, while the local
            // variable and field use camel case. For example, before_img_label is stored as
            // beforeImgLabel.
            id = R.id.before_img_label;
            TextView beforeImgLabel = ViewBindings.findChildViewById(rootView, id);
            if (beforeImgLabel == null) {
                break missingId;
            }

            id = R.id.btnSelMultiple;
            Button btnSelMultiple = ViewBindings.findChildViewById(rootView, id);
            if (btnSelMultiple == null) {
                break missingId;
            }

            id = R.id.category_label;
            TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (categoryLabel == null) {
                break missingId;
            }

            id = R.id.categorySpin;
            Spinner categorySpin = ViewBindings.findChildViewById(rootView, id);
            if (categorySpin == null) {
                break missingId;
            }

            id = R.id.comments;
            AutoCompleteTextView comments = ViewBindings.findChildViewById(rootView, id);
            if (comments == null) {
                break missingId;
            }

            id = R.id.comments_label;
            TextView commentsLabel = ViewBindings.findChildViewById(rootView, id);
            if (commentsLabel == null) {
                break missingId;
            }

            id = R.id.correctiveAction_label;
            TextView correctiveActionLabel = ViewBindings.findChildViewById(rootView, id);
            if (correctiveActionLabel == null) {
                break missingId;
            }

            id = R.id.correctiveActionSpin;
            Spinner correctiveActionSpin = ViewBindings.findChildViewById(rootView, id);
            if (correctiveActionSpin == null) {
                break missingId;
            }

            id = R.id.disposition_label;
            TextView dispositionLabel = ViewBindings.findChildViewById(rootView, id);
            if (dispositionLabel == null) {
                break missingId;
            }

            id = R.id.dispositionSpin;
            Spinner dispositionSpin = ViewBindings.findChildViewById(rootView, id);
            if (dispositionSpin == null) {
                break missingId;
            }

            id = R.id.done;
            Button done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            // The four image lookups here come before the lookups of the LinearLayouts that may
            // contain them, so a missing image is reported before a missing container.
            id = R.id.expertImages1;
            ImageView expertImages1 = ViewBindings.findChildViewById(rootView, id);
            if (expertImages1 == null) {
                break missingId;
            }

            id = R.id.expertImages2;
            ImageView expertImages2 = ViewBindings.findChildViewById(rootView, id);
            if (expertImages2 == null) {
                break missingId;
            }

            id = R.id.expertImages3;
            ImageView expertImages3 = ViewBindings.findChildViewById(rootView, id);
            if (expertImages3 == null) {
                break missingId;
            }

            id = R.id.expertImages4;
            ImageView expertImages4 = ViewBindings.findChildViewById(rootView, id);
            if (expertImages4 == null) {
                break missingId;
            }

            id = R.id.expertImagesA;
            LinearLayout expertImagesA = ViewBindings.findChildViewById(rootView, id);
            if (expertImagesA == null) {
                break missingId;
            }

            id = R.id.expertImagesB;
            LinearLayout expertImagesB = ViewBindings.findChildViewById(rootView, id);
            if (expertImagesB == null) {
                break missingId;
            }

            id = R.id.expert_images_label;
            TextView expertImagesLabel = ViewBindings.findChildViewById(rootView, id);
            if (expertImagesLabel == null) {
                break missingId;
            }

            id = R.id.expertImagesView;
            LinearLayout expertImagesView = ViewBindings.findChildViewById(rootView, id);
            if (expertImagesView == null) {
                break missingId;
            }

            // The cast to Switch happens on this assignment, so a layout that declares a different
            // switch class under this id fails here.
            id = R.id.expert_opinion;
            Switch expertOpinion = ViewBindings.findChildViewById(rootView, id);
            if (expertOpinion == null) {
                break missingId;
            }

            id = R.id.extra_fields_label_first;
            TextView extraFieldsLabelFirst = ViewBindings.findChildViewById(rootView, id);
            if (extraFieldsLabelFirst == null) {
                break missingId;
            }

            id = R.id.extra_fields_label_second;
            TextView extraFieldsLabelSecond = ViewBindings.findChildViewById(rootView, id);
            if (extraFieldsLabelSecond == null) {
                break missingId;
            }

            id = R.id.extra_fields_post_height;
            EditText extraFieldsPostHeight = ViewBindings.findChildViewById(rootView, id);
            if (extraFieldsPostHeight == null) {
                break missingId;
            }

            id = R.id.extra_fields_post_type;
            EditText extraFieldsPostType = ViewBindings.findChildViewById(rootView, id);
            if (extraFieldsPostType == null) {
                break missingId;
            }

            id = R.id.extraFieldsRow1;
            LinearLayout extraFieldsRow1 = ViewBindings.findChildViewById(rootView, id);
            if (extraFieldsRow1 == null) {
                break missingId;
            }

            id = R.id.extraFieldsRow2;
            LinearLayout extraFieldsRow2 = ViewBindings.findChildViewById(rootView, id);
            if (extraFieldsRow2 == null) {
                break missingId;
            }

            id = R.id.inspection_item_id;
            TextView inspectionItemId = ViewBindings.findChildViewById(rootView, id);
            if (inspectionItemId == null) {
                break missingId;
            }

            id = R.id.inspection_tag;
            EditText inspectionTag = ViewBindings.findChildViewById(rootView, id);
            if (inspectionTag == null) {
                break missingId;
            }

            id = R.id.inspection_tag_label;
            TextView inspectionTagLabel = ViewBindings.findChildViewById(rootView, id);
            if (inspectionTagLabel == null) {
                break missingId;
            }

            id = R.id.interimImages;
            LinearLayout interimImages = ViewBindings.findChildViewById(rootView, id);
            if (interimImages == null) {
                break missingId;
            }

            id = R.id.interimImg1;
            ImageView interimImg1 = ViewBindings.findChildViewById(rootView, id);
            if (interimImg1 == null) {
                break missingId;
            }

            id = R.id.interimImg2;
            ImageView interimImg2 = ViewBindings.findChildViewById(rootView, id);
            if (interimImg2 == null) {
                break missingId;
            }

            id = R.id.interim_img_label;
            TextView interimImgLabel = ViewBindings.findChildViewById(rootView, id);
            if (interimImgLabel == null) {
                break missingId;
            }

            id = R.id.note_label;
            TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
            if (noteLabel == null) {
                break missingId;
            }

            // Because each lookup searches the whole subtree, views placed inside this nested
            // RelativeLayout are still found by the lookups that follow it.
            id = R.id.pro_fields;
            RelativeLayout proFields = ViewBindings.findChildViewById(rootView, id);
            if (proFields == null) {
                break missingId;
            }

            id = R.id.recommendedrepair_label;
            TextView recommendedrepairLabel = ViewBindings.findChildViewById(rootView, id);
            if (recommendedrepairLabel == null) {
                break missingId;
            }

            id = R.id.recommendedrepairSpin;
            Spinner recommendedrepairSpin = ViewBindings.findChildViewById(rootView, id);
            if (recommendedrepairSpin == null) {
                break missingId;
            }

            id = R.id.recurring_switch;
            Switch recurringSwitch = ViewBindings.findChildViewById(rootView, id);
            if (recurringSwitch == null) {
                break missingId;
            }

            id = R.id.remediationPeriodSpin;
            Spinner remediationPeriodSpin = ViewBindings.findChildViewById(rootView, id);
            if (remediationPeriodSpin == null) {
                break missingId;
            }

            id = R.id.remediationperiod_label;
            TextView remediationperiodLabel = ViewBindings.findChildViewById(rootView, id);
            if (remediationperiodLabel == null) {
                break missingId;
            }

            id = R.id.scan_comments;
            Button scanComments = ViewBindings.findChildViewById(rootView, id);
            if (scanComments == null) {
                break missingId;
            }

            id = R.id.scan_inspection_tag;
            Button scanInspectionTag = ViewBindings.findChildViewById(rootView, id);
            if (scanInspectionTag == null) {
                break missingId;
            }

            id = R.id.scan_slotlocation;
            Button scanSlotlocation = ViewBindings.findChildViewById(rootView, id);
            if (scanSlotlocation == null) {
                break missingId;
            }

            id = R.id.scan_tech_note;
            Button scanTechNote = ViewBindings.findChildViewById(rootView, id);
            if (scanTechNote == null) {
                break missingId;
            }

            // Here the constant name and the field name are the same, severity, since the layout
            // id has no underscore to convert.
            id = R.id.severity;
            Spinner severity = ViewBindings.findChildViewById(rootView, id);
            if (severity == null) {
                break missingId;
            }

            id = R.id.severity_color;
            LinearLayout severityColor = ViewBindings.findChildViewById(rootView, id);
            if (severityColor == null) {
                break missingId;
            }

            id = R.id.severity_label;
            TextView severityLabel = ViewBindings.findChildViewById(rootView, id);
            if (severityLabel == null) {
                break missingId;
            }

            id = R.id.slotlocation_label;
            TextView slotlocationLabel = ViewBindings.findChildViewById(rootView, id);
            if (slotlocationLabel == null) {
                break missingId;
            }

            id = R.id.slotlocation_tag;
            EditText slotlocationTag = ViewBindings.findChildViewById(rootView, id);
            if (slotlocationTag == null) {
                break missingId;
            }

            id = R.id.spacer1;
            TextView spacer1 = ViewBindings.findChildViewById(rootView, id);
            if (spacer1 == null) {
                break missingId;
            }

            id = R.id.spacer15;
            TextView spacer15 = ViewBindings.findChildViewById(rootView, id);
            if (spacer15 == null) {
                break missingId;
            }

            id = R.id.spacer2;
            TextView spacer2 = ViewBindings.findChildViewById(rootView, id);
            if (spacer2 == null) {
                break missingId;
            }

            id = R.id.supervisorNotified;
            Switch supervisorNotified = ViewBindings.findChildViewById(rootView, id);
            if (supervisorNotified == null) {
                break missingId;
            }

            // This is the last required view. Getting past this check means every lookup
            // succeeded, so the binding is always built with all of its fields non-null.
            id = R.id.tech_notes;
            EditText techNotes = ViewBindings.findChildViewById(rootView, id);
            if (techNotes == null) {
                break missingId;
            }

            // The root is cast only after all the children have been found, so a missing child is
            // reported before a wrong root type would be.
            return new ItemDetailBinding((RelativeLayout) rootView, beforeImages, beforeImg1,
                    beforeImg2, beforeImgLabel, btnSelMultiple, categoryLabel, categorySpin,
                    comments, commentsLabel, correctiveActionLabel, correctiveActionSpin,
                    dispositionLabel, dispositionSpin, done, expertImages1, expertImages2,
                    expertImages3, expertImages4, expertImagesA, expertImagesB, expertImagesLabel,
                    expertImagesView, expertOpinion, extraFieldsLabelFirst, extraFieldsLabelSecond,
                    extraFieldsPostHeight, extraFieldsPostType, extraFieldsRow1, extraFieldsRow2,
                    inspectionItemId, inspectionTag, inspectionTagLabel, interimImages, interimImg1,
                    interimImg2, interimImgLabel, noteLabel, proFields, recommendedrepairLabel,
                    recommendedrepairSpin, recurringSwitch, remediationPeriodSpin,
                    remediationperiodLabel, scanComments, scanInspectionTag, scanSlotlocation,
                    scanTechNote, severity, severityColor, severityLabel, slotlocationLabel,
                    slotlocationTag, spacer1, spacer15, spacer2, supervisorNotified, techNotes);
        }
        // getResourceName turns the numeric id into the package:type/entry form. For R.id.done,
        // the message ends in :id/done after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's NonNull return promise. Callers that
        // want to recover from a mismatched layout have to catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
