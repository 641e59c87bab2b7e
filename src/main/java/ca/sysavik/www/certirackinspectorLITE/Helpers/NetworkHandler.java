/*
 * Moves inspection data between the device database and HTTP endpoints whose URLs come from string
 * resources of the held Context. The sync entry points read inspections and items through
 * DatabaseHandler, shrink each item's photos with GetByteFromImage and post them as multipart
 * forms through ping. The id returned by ping is written back to the item, which is how later
 * passes and the report-email check tell synced items from unsynced ones. syncAudio uploads local
 * recordings, pulls new ones from the server in a loop, then prunes old ones. Every request blocks
 * the calling thread until its reply has been read.
 */
package ca.sysavik.www.certirackinspectorLITE.Helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.os.ConfigurationCompat;

import ca.sysavik.www.certirackinspectorLITE.Activities.SyncProgressActivity;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.AudioLogItem;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.DeviceInfo;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.ISOData;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.Inspection;
import ca.sysavik.www.certirackinspectorLITE.DataObjects.InspectionItem;
import ca.sysavik.www.certirackinspectorLITE.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the Context; the static helpers isServerAvailable and scaleBitmap need
 * none of it.
 */
public class NetworkHandler {
    /**
     * Reports whether a connection to the URL can be opened within timeout milliseconds; any
     * exception, a malformed URL included, yields false. Only the connect step is bounded, and for
     * an http URL true means only that the socket connected, not that the server answered with a
     * success status. A timeout of 0 leaves the connect wait unbounded, as URLConnection defines
     * it.
     */
    public static boolean isServerAvailable( String url, int timeout){
        Log.e( "isServerAvailable", url + ": " + Integer.toString(timeout) + "ms");
        try {
            URL myUrl = new URL(url);
            URLConnection connection = myUrl.openConnection();
            connection.setConnectTimeout(timeout);
            connection.connect();

            return true;
        } catch (Exception e) {
            Log.e("isServerAvailable", e.toString());
            return false;
        }
    }

    /**
     * Result codes of checkUserAuthorization; that method returns 0 when the reply matches none of
     * these or the request fails.
     */
    public static final int USER_AUTHORIZED = 1;
    public static final int USER_DENIED = 2;
    public static final int USER_NOT_FOUND = 3;

    /**
     * Supplies the endpoint URLs from string resources, the DatabaseHandler instances, the
     * external music directory and the toasts, so every instance method needs it non-null.
     */
    private Context context = null;

    /**
     * Nothing is fetched here; each method builds its own HTTP client and DatabaseHandler from
     * this context when it is called.
     */
    public NetworkHandler( Context context ){
        this.context = context;
    }

    /**
     * Posts the name as form field "username" and maps the numeric reply: 99991 gives
     * USER_AUTHORIZED, 99992 USER_DENIED and 99993 USER_NOT_FOUND. Any other number, a network
     * failure or a status of 300 or more (BasicResponseHandler throws for those) leaves the result
     * at 0. A reply that is not an integer throws NumberFormatException, which none of the catch
     * blocks handles, so it reaches the caller.
     */
    public int checkUserAuthorization( String name ){
        int result = 0;
        HttpClient hc = new DefaultHttpClient();
        ResponseHandler<String> res = new BasicResponseHandler();
        HttpPost http_post = new HttpPost(context.getString(R.string.report_server_valid_user_url));
        http_post.setHeader("User-Agent", "Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.13) Gecko/20101206 Ubuntu/10.10 (maverick) Firefox/3.6.13");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

        // An empty name sends an empty form rather than a blank username field; a null name throws
        // here, before any request is made.
        if( name.length() > 0 ){
            nameValuePairs.add( new BasicNameValuePair("username", name ));}

        try {
            http_post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            String response = hc.execute(http_post, res);

            int factor = Integer.parseInt( response );
            if( factor == 99992 ){
                Log.e( "UserAuth", "Denied");
                result = USER_DENIED;
            } else if( factor == 99993 ) {
                Log.e("UserAuth", name + " Not Found");
                result = USER_NOT_FOUND;
            }
            else if( factor == 99991 ){
                Log.e( "UserAuth", "Authorized");
                result = USER_AUTHORIZED;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the server's reply only when it is exactly "U", "L" or "P"; any other reply, a
     * status of 300 or more, or a network failure falls through to the final "E".
     */
    public String checkDeviceAuthorization( String name ){
        HttpClient hc = new DefaultHttpClient();
        ResponseHandler<String> res = new BasicResponseHandler();
        HttpPost http_post = new HttpPost(context.getString(R.string.report_server_devicestatus_url));
        http_post.setHeader("User-Agent", "Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.13) Gecko/20101206 Ubuntu/10.10 (maverick) Firefox/3.6.13");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

        if( name.length() > 0 ){
            nameValuePairs.add( new BasicNameValuePair("username", name ));}

        try {
            http_post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            String response = hc.execute(http_post, res);

            // compareTo == 0 is an exact, case-sensitive match, so a reply such as "p" or "P"
            // followed by a newline does not match and ends in "E".
            if( response.compareTo("U") == 0 ) {

                Log.e("UserAuth", name + " Unregistered");
                return "U";
            }
            else
            if( response.compareTo("L") == 0 ) {

                Log.e("UserAuth", name + " LITE");
                return "L";
            } else
            if( response.compareTo("P") == 0 ){
                Log.e( "UserAuth", name + " PRO");
                return "P";
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "E";
    }

    /**
     * Sends the inspection's header fields and its ISO data as one form. It returns 0 when
     * skipped, 1 when the request completed with a 2xx status and -1 on any failure. SyncRecord
     * calls it once per inspection and ignores the result.
     */
    public int sendISOForm( DeviceInfo di, Inspection insp, ISOData iso ){
        // Only a device whose stored tier is exactly "P" sends the form; any other returns 0 with
        // no network use.
        if( di.getProStatus().compareTo( "P" ) != 0 ) return 0;

        // Stays -1 only when an exception stops the request before the success line below.
        int result = -1;
        DefaultHttpClient hc = new DefaultHttpClient();
        ResponseHandler<String> res = new BasicResponseHandler();
        HttpPost http_post = new HttpPost(context.getString(R.string.report_server_iso_sync_url));
        http_post.setHeader("User-Agent", "Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.13) Gecko/20101206 Ubuntu/10.10 (maverick) Firefox/3.6.13");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);

        nameValuePairs.add( new BasicNameValuePair("username", di.getSyncEmail()));
        nameValuePairs.add( new BasicNameValuePair("JN", insp.getJobnum()));
        nameValuePairs.add( new BasicNameValuePair("CMP", insp.getCompany()));
        nameValuePairs.add( new BasicNameValuePair("FC", insp.getFacility()));
        nameValuePairs.add( new BasicNameValuePair("DOI", insp.getDate()));
        // The whole ISO record goes as a single field, in whatever text ISOData.toString produces.
        nameValuePairs.add( new BasicNameValuePair("ISD", iso.toString()));

        try {
            http_post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // BasicResponseHandler throws for a status of 300 or more, which lands in the
            // ClientProtocolException branch and keeps -1; the reply body is only logged, never
            // checked.
            String response = hc.execute(http_post, res);

            Log.e( "ISO Sync", response);

            result = 1;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Posts an empty form, takes the reply as the newest version and returns true only when the
     * local version sorts before it. The test is String.compareTo, character by character, not
     * numeric: local "1.9" against server "1.10" compares '9' with '1' at the third character and
     * returns false, while "1.2" against "1.3" returns true. Extra characters after an equal
     * version, such as a trailing newline, make the local string the shorter prefix and so lower,
     * which returns true. A network failure or non-2xx status returns false, as for being current.
     */
    public boolean checkUpdates( String version ){
        DefaultHttpClient hc = new DefaultHttpClient();
        ResponseHandler<String> res = new BasicResponseHandler();
        HttpPost http_post = new HttpPost(context.getString(R.string.report_server_updates_url));
        http_post.setHeader("User-Agent", "Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.13) Gecko/20101206 Ubuntu/10.10 (maverick) Firefox/3.6.13");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

        try {
            http_post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            String response = hc.execute(http_post, res);
            Log.e( "Updates", "Local: " + version + " - Server: " + response);

            if( version.compareTo( response ) < 0 ){
                Log.e( "Updates", " New version available\nFound: " + response + "\nUsing:" + version );
                return true;
            } else if( version.compareTo( response ) > 0 ){
                Log.e( "Updates", "Current version is higher than posted\nFound: " + response + "\nUsing:" + version );
                return false;
            }
            Log.e( "Updates", "No new version");
            return false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Expects a JSON object whose "comments" array holds objects with id, commentsen, commentsfr,
     * retired and sequence, and flattens each into one "~"-joined string:
     * {"id":"4","commentsen":"Bent","commentsfr":"Plié","retired":"0","sequence":"2"} becomes
     * "4~Bent~Plié~0~2". A "~" inside a comment text adds a field for whoever splits the string.
     * On failure the list is returned as far as it got: empty after a network or top-level JSON
     * error, or holding the earlier entries if a later element lacks a key.
     */
    public ArrayList<String> getCommentsFromServer(){
        ArrayList<String> comments = new ArrayList<String>();

        DefaultHttpClient hc = new DefaultHttpClient();
        ResponseHandler<String> res = new BasicResponseHandler();
        HttpPost http_post = new HttpPost(context.getString(R.string.report_comments_url));
        http_post.setHeader("User-Agent", "Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.13) Gecko/20101206 Ubuntu/10.10 (maverick) Firefox/3.6.13");

        try {
            // No form body is attached; the POST carries only the User-Agent header.
            String response = hc.execute(http_post, res);
            JSONObject obj = new JSONObject(response);
            JSONArray jar = obj.getJSONArray("comments");

            for( int i = 0; i < jar.length(); i++ ){
                comments.add(     jar.getJSONObject(i).getString("id")
                        + "~" + jar.getJSONObject(i).getString("commentsen")
                        + "~" + jar.getJSONObject(i).getString("commentsfr")
                        + "~" + jar.getJSONObject(i).getString("retired")
                        + "~" + jar.getJSONObject(i).getString("sequence")
                );
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * Uploads one inspection: first the ISO form, then each item through ping, writing any
     * accepted server id back to the item. Progress goes through pc: curVal advances once per
     * inspection, subMax is set to the item count and subVal to the number of items handled so
     * far. If, after the loop, every item of the inspection counts as synced, sendReportEmail is
     * called for its job number; one rejected item keeps the email back until a later pass
     * completes the set.
     */
    public void SyncRecord( SyncProgressActivity.ProgressChecker pc, Inspection mInsp ){
        DatabaseHandler db = new DatabaseHandler(context);
        DeviceInfo di = db.getDeviceInfo();
        ISOData iso = db.getISOData( mInsp );

        sendISOForm(di, mInsp, iso);

        // The item list is read once into a local list, so items added to the inspection while the
        // loop runs are not sent in this pass.
        ArrayList<InspectionItem> inspectionItemsList = (ArrayList<InspectionItem>)db.getAllInspectionItems( mInsp.getID(), true);

        // curVal is incremented rather than set, so SyncRecords and SyncNEWRecords reset it to 0
        // before their loops.
        pc.curVal++;
        pc.subVal = 0;
        // subMax is this inspection's item count, so the sub-progress restarts for each
        // inspection.
        pc.subMax = inspectionItemsList.size();
        pc.run();

        for (int j = 0; j < inspectionItemsList.size(); j++) {
            ByteArrayBody ImageFirst = null;
            ByteArrayBody ImageSecond = null;
            ByteArrayBody ImageThird = null;
            ByteArrayBody ImageFourth = null;
            ByteArrayBody ImageFifth = null;
            ByteArrayBody ImageSixth = null;
            ByteArrayBody ImageSeventh = null;
            ByteArrayBody ImageEighth = null;

            long InspId = mInsp.getID();
            // Every field is read fresh per item, and the inspection-level values (company,
            // facility, job number, date, type) repeat on each item's request.
            String InspectionId = inspectionItemsList.get(j).getInspectionLabel();
            String SlotLocation = inspectionItemsList.get(j).getSlotLocation();
            String EstimatedSeverity = inspectionItemsList.get(j).getSeverity();
            String Category = inspectionItemsList.get(j).getCategory();
            String SubCategory = inspectionItemsList.get(j).getCategoryItem();
            String Loading_Level = "";
            String Dimensions = "";
            String TechNotes = inspectionItemsList.get(j).getUserComments();
            String path1 = inspectionItemsList.get(j).getBeforeImg1();
            String path2 = inspectionItemsList.get(j).getBeforeImg2();
            String path3 = inspectionItemsList.get(j).getInterimImg1();
            String path4 = inspectionItemsList.get(j).getInterimImg2();
            String path5 = inspectionItemsList.get(j).getExpertImg1();
            String path6 = inspectionItemsList.get(j).getExpertImg2();
            String path7 = inspectionItemsList.get(j).getExpertImg3();
            String path8 = inspectionItemsList.get(j).getExpertImg4();
            String Disposition = inspectionItemsList.get(j).getDisposition();
            String CorrectiveAction = inspectionItemsList.get(j).getCorrectiveAction();
            String RecommendedRepair = inspectionItemsList.get(j).getRecommendation();
            String RemediationPeriod = inspectionItemsList.get(j).getRemediationPeriod();
            String Comments = inspectionItemsList.get(j).getComments();
            String Recurring = inspectionItemsList.get(j).getRecurring();
            String SupervisorNotified = inspectionItemsList.get(j).getSupervisorNotified();
            String CustomerName = mInsp.getCompany();
            String Facility = mInsp.getFacility();
            String JobNumber = mInsp.getJobnum();
            String rDate = mInsp.getDate();
            String InspectionType = mInsp.getInspectionType();
            // Takes the first locale of the system configuration from Resources.getSystem(), not
            // any locale the app applies to its own resources; a device set to French sends "fr"
            // in the "lang" part.
            String language = ConfigurationCompat.getLocales( Resources.getSystem().getConfiguration() ).get(0).getLanguage();

            String ExpertOpinion = inspectionItemsList.get(j).getExpertOpinion();
            int syncId = 0;

            // Each of the eight photo paths is encoded only when it is non-null and non-empty; a
            // path to a file that does not exist or cannot be decoded gives null from
            // GetByteFromImage, and ping then leaves that image part out.
            if (path1 != null) {
                if (!path1.equalsIgnoreCase("")) {
                    ImageFirst = GetByteFromImage(path1 );
                }
            }
            if (path2 != null) {
                if (!path2.equalsIgnoreCase("")) {
                    ImageSecond = GetByteFromImage(path2 );
                }
            }
            if (path3 != null) {
                if (!path3.equalsIgnoreCase("")) {
                    ImageThird = GetByteFromImage(path3 );
                }
            }
            if (path4 != null) {
                if (!path4.equalsIgnoreCase("")) {
                    ImageFourth = GetByteFromImage(path4 );
                }
            }
            if (path5 != null) {
                if (!path5.equalsIgnoreCase("")) {
                    ImageFifth = GetByteFromImage(path5 );
                }
            }
            if (path6 != null) {
                if (!path6.equalsIgnoreCase("")) {
                    ImageSixth = GetByteFromImage(path6 );
                }
            }
            if (path7 != null) {
                if (!path7.equalsIgnoreCase("")) {
                    ImageSeventh = GetByteFromImage(path7 );
                }
            }
            if (path8 != null) {
                if (!path8.equalsIgnoreCase("")) {
                    ImageEighth = GetByteFromImage(path8 );
                }
            }

            // A null or empty sync id becomes "0", which ping treats as having no id and so sends
            // no ID part; a stored id is sent back as the "ID" part.
            String Data_RId = inspectionItemsList.get(j).getSyncId();
            if(Data_RId == null){Data_RId = "0";}
            if(Data_RId.equalsIgnoreCase("")){Data_RId = "0";}
            String ProStatus = di.getProStatus();

            String UUID = inspectionItemsList.get(j).getUUID();
            // An item without a UUID gets a random one that is saved before the request, so if
            // this upload is rejected the next attempt sends the same UUID.
            if ( UUID.isEmpty()){
                java.util.UUID uuid = java.util.UUID.randomUUID();
                inspectionItemsList.get(j).setUUID(uuid.toString());
                db.updateInspectionItem(inspectionItemsList.get(j));
                UUID = inspectionItemsList.get(j).getUUID();
            }

            String SelectPostDimensions = inspectionItemsList.get(j).getAddedNotes();

                // ping returns the integer the server replied with, or 0 when the request, the
                // reading or the parsing fails.
                syncId = ping(di.getDevice(), di.getSyncEmail(), InspectionId,
                        EstimatedSeverity, SlotLocation, Category, SubCategory,
                        Loading_Level, Dimensions, TechNotes, CustomerName,
                        Facility, JobNumber, rDate, ExpertOpinion, Disposition,
                        CorrectiveAction, RecommendedRepair, RemediationPeriod,
                        Recurring, SupervisorNotified, Comments, ImageFirst,
                        ImageSecond, ImageThird, ImageFourth, ImageFifth, ImageSixth,
                        ImageSeventh, ImageEighth, Data_RId, ProStatus, InspectionType, language, UUID, SelectPostDimensions);

            // Progress moves on after every item whether or not the server accepted it.
            pc.subVal = j + 1;
            pc.run();

            // && binds tighter than ||, so an id is stored when it is 1 to 99991 or above 120000:
            // replies of 345 or 125000 are written to the item, while 0 (a failed call), 99993 or
            // 110000 are not, which leaves the item to be sent again on a later pass.
            if (syncId > 0 && syncId < 99992  || syncId > 120000){
                inspectionItemsList.get(j).setSyncId(Long.toString(syncId));
                db.updateInspectionItem(inspectionItemsList.get(j));
            }
        }

        // The counts are read after the loop so the ids just saved above are included; the email
        // is sent on every pass in which the counts are equal, including passes over an inspection
        // that was already complete.
        if( db.getSyncedCount( mInsp) == db.getInspectionItemCount( mInsp.getID()) ){
            Log.e( "SendingEmailItem", mInsp.toString());
            sendReportEmail( mInsp.getJobnum() );
        }
    }

    /**
     * Sends every inspection in the database through SyncRecord, already synced ones included, so
     * each call repeats the ISO forms, item uploads and report emails for all of them. Progress
     * starts at curVal 0 of maxVal inspections, and SyncRecord raises curVal by one per
     * inspection.
     */
    public void SyncRecords( SyncProgressActivity.ProgressChecker pc ){
        DatabaseHandler db = new DatabaseHandler(context);
        db.getDeviceInfo();

        ArrayList<Inspection> allInspections = (ArrayList<Inspection>) db.getAllInspections();

        pc.curVal = 0;
        pc.maxVal = allInspections.size();
        pc.subMax = 1;
        pc.subVal = 0;
        pc.run();

        for (int i = 0; i < allInspections.size(); i++) {
            SyncRecord( pc, allInspections.get(i));
        }
    }

    /**
     * Re-sends only the items the database lists as changed, each with its parent inspection's
     * fields, and reports no progress. It builds the same payload as SyncRecord but sends no ISO
     * form and no report email. An item leaves the changed list only when its upload returns an
     * accepted id, so rejected items are sent again on the next call.
     */
    public void SyncChangedRecords(){
        DatabaseHandler db = new DatabaseHandler(context);
        DeviceInfo di = db.getDeviceInfo();

        ArrayList<InspectionItem> inspectionItemsList = (ArrayList<InspectionItem>)db.getAllChangedInspectionItems();
        Log.e( "sync", "Items retrieved from db: " + inspectionItemsList.size());

        for (int j = 0; j < inspectionItemsList.size(); j++) {
            Log.e( "sync", "Inspection-" + Long.toString(inspectionItemsList.get(j).getInspectionID()));
            // The parent inspection is looked up per item, so one pass can cover items from
            // several inspections.
            Inspection insp = db.getInspection( inspectionItemsList.get(j).getInspectionID());
            Log.e( "sync", "Repair-" + insp.toString());
            Log.e( "sync", "Item-" + Long.toString(inspectionItemsList.get(j).getID()));
            Log.e( "sync", inspectionItemsList.get(j).toString());

            ByteArrayBody ImageFirst = null;
            ByteArrayBody ImageSecond = null;
            ByteArrayBody ImageThird = null;
            ByteArrayBody ImageFourth = null;
            ByteArrayBody ImageFifth = null;
            ByteArrayBody ImageSixth = null;
            ByteArrayBody ImageSeventh = null;
            ByteArrayBody ImageEighth = null;

            long InspId = insp.getID();
            String InspectionId = inspectionItemsList.get(j).getInspectionLabel();
            String SlotLocation = inspectionItemsList.get(j).getSlotLocation();
            String EstimatedSeverity = inspectionItemsList.get(j).getSeverity();
            String Category = inspectionItemsList.get(j).getCategory();
            String SubCategory = inspectionItemsList.get(j).getCategoryItem();
            String Loading_Level = "";
            String Dimensions = "";
            String TechNotes = inspectionItemsList.get(j).getUserComments();
            String path1 = inspectionItemsList.get(j).getBeforeImg1();
            String path2 = inspectionItemsList.get(j).getBeforeImg2();
            String path3 = inspectionItemsList.get(j).getInterimImg1();
            String path4 = inspectionItemsList.get(j).getInterimImg2();
            String path5 = inspectionItemsList.get(j).getExpertImg1();
            String path6 = inspectionItemsList.get(j).getExpertImg2();
            String path7 = inspectionItemsList.get(j).getExpertImg3();
            String path8 = inspectionItemsList.get(j).getExpertImg4();
            String Disposition = inspectionItemsList.get(j).getDisposition();
            String CorrectiveAction = inspectionItemsList.get(j).getCorrectiveAction();
            String RecommendedRepair = inspectionItemsList.get(j).getRecommendation();
            String RemediationPeriod = inspectionItemsList.get(j).getRemediationPeriod();
            String Comments = inspectionItemsList.get(j).getComments();
            String Recurring = inspectionItemsList.get(j).getRecurring();
            String SupervisorNotified = inspectionItemsList.get(j).getSupervisorNotified();
            String CustomerName = insp.getCompany();
            String Facility = insp.getFacility();
            String JobNumber = insp.getJobnum();
            String rDate = insp.getDate();
            String InspectionType = insp.getInspectionType();
            String language = ConfigurationCompat.getLocales( Resources.getSystem().getConfiguration() ).get(0).getLanguage();

            String ExpertOpinion = inspectionItemsList.get(j).getExpertOpinion();
            int syncId = 0;

            if (path1 != null) {
                if (!path1.equalsIgnoreCase("")) {
                    ImageFirst = GetByteFromImage(path1 );
                }
            }
            if (path2 != null) {
                if (!path2.equalsIgnoreCase("")) {
                    ImageSecond = GetByteFromImage(path2 );
                }
            }
            if (path3 != null) {
                if (!path3.equalsIgnoreCase("")) {
                    ImageThird = GetByteFromImage(path3 );
                }
            }
            if (path4 != null) {
                if (!path4.equalsIgnoreCase("")) {
                    ImageFourth = GetByteFromImage(path4 );
                }
            }
            if (path5 != null) {
                if (!path5.equalsIgnoreCase("")) {
                    ImageFifth = GetByteFromImage(path5 );
                }
            }
            if (path6 != null) {
                if (!path6.equalsIgnoreCase("")) {
                    ImageSixth = GetByteFromImage(path6 );
                }
            }
            if (path7 != null) {
                if (!path7.equalsIgnoreCase("")) {
                    ImageSeventh = GetByteFromImage(path7 );
                }
            }
            if (path8 != null) {
                if (!path8.equalsIgnoreCase("")) {
                    ImageEighth = GetByteFromImage(path8 );
                }
            }

            String Data_RId = inspectionItemsList.get(j).getSyncId();

            if(Data_RId == null){Data_RId = "0";}
            if(Data_RId.equalsIgnoreCase("")){Data_RId = "0";}
            String ProStatus = di.getProStatus();
            String UUID = inspectionItemsList.get(j).getUUID();

            if ( UUID.isEmpty()){
                java.util.UUID uuid = java.util.UUID.randomUUID();
                inspectionItemsList.get(j).setUUID(uuid.toString());
                db.updateInspectionItem(inspectionItemsList.get(j));
                UUID = inspectionItemsList.get(j).getUUID();
            }

            String SelectPostDimensions = inspectionItemsList.get(j).getAddedNotes();

            syncId = ping(di.getDevice(), di.getSyncEmail(), InspectionId,
                    EstimatedSeverity, SlotLocation, Category, SubCategory,
                    Loading_Level, Dimensions, TechNotes, CustomerName,
                    Facility, JobNumber, rDate, ExpertOpinion, Disposition,
                    CorrectiveAction, RecommendedRepair, RemediationPeriod,
                    Recurring, SupervisorNotified, Comments, ImageFirst,
                    ImageSecond, ImageThird, ImageFourth, ImageFifth, ImageSixth,
                    ImageSeventh, ImageEighth, Data_RId, ProStatus, InspectionType, language,UUID, SelectPostDimensions);

            Log.e("CHANGED Sync status: ", di.getDevice() +" "+ Integer.toString(syncId));

            // The same acceptance test as in SyncRecord, but with 100000 as the upper cutoff:
            // 110000 is stored here, 99995 is not. The changed flag is cleared only in this
            // branch, after the new id has been saved.
            if (syncId > 0 && syncId < 99992  || syncId > 100000){
                inspectionItemsList.get(j).setSyncId(Long.toString(syncId));
                db.updateInspectionItem(inspectionItemsList.get(j));
                db.updateInspectionItemChangedStatus(inspectionItemsList.get(j));
            }
        }
    }

    /**
     * Like SyncRecords, but an inspection is passed to SyncRecord only while fewer of its items
     * count as synced than it has items: 3 of 5 synced is sent again, 5 of 5 is skipped. Skipped
     * inspections do not advance curVal, so the progress can stop short of maxVal.
     */
    public void SyncNEWRecords( SyncProgressActivity.ProgressChecker pc ){
        DatabaseHandler db = new DatabaseHandler(context);
        db.getDeviceInfo();

        ArrayList<Inspection> allInspections = (ArrayList<Inspection>) db.getAllInspections();

        pc.curVal = 0;
        pc.subVal = 0;
        // subMax starts at 0 here; SyncRecord sets it for each inspection it handles.
        pc.subMax = 0;
        pc.maxVal = allInspections.size();
        pc.run();

        for (int i = 0; i < allInspections.size(); i++) {
            // Both counts are re-read for each inspection, so an inspection completed by an
            // earlier SyncRecord call in this loop is seen as complete.
            if (db.getSyncedCount(allInspections.get(i)) < db.getInspectionItemCount(allInspections.get(i).getID())) {
                SyncRecord( pc, allInspections.get(i));
            }
        }
    }

    /**
     * Builds one multipart POST for an item and returns the server's reply parsed as an int. Text
     * fields are added only when non-empty, so an empty value leaves its part out instead of
     * sending a blank one; a null string throws at length() and, like any other failure, ends in a
     * return of 0. Images go under fixed part names, the first path under TSI_image and the eighth
     * under BWP_image.
     */
    private int ping(  String DeviceID, String username, String InspectionId,String EstimatedSeverity,String SlotLocation, String Category, String SubCategory, String Loading_Level,
                                    String Dimensions, String TechNotes, String CustomerName, String Facility, String JobNumber, String Date, String ExpertOpinion,
                                    String Disposition, String CorrectiveAction, String RecommendedRepair, String RemediationPeriod, String Recurring,
                                    String SupervisorNotified, String Comments,  ByteArrayBody ImageFirst, ByteArrayBody ImageSecond, ByteArrayBody ImageThird,
                                    ByteArrayBody ImageFourth, ByteArrayBody ImageFifth, ByteArrayBody ImageSixth, ByteArrayBody ImageSeventh, ByteArrayBody ImageEighth,
                                    String  Data_RId, String  ProStatus, String inspectionType, String language, String UUID, String SelectPostDimensions) {
        try {
            String sResponse = "-1";
            // Text parts are encoded as UTF-8 so accented inspection text reaches the server
            // intact; the UUID part below is built without this charset.
            Charset chars = Charset.forName("UTF-8");
            HttpClient hc = new DefaultHttpClient();
            HttpPost postMethod = new HttpPost(context.getString(R.string.report_server_url));
            postMethod.setHeader("User-Agent", "Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.13) Gecko/20101206 Ubuntu/10.10 (maverick) Firefox/3.6.13");
            MultipartEntity reqEntity = new MultipartEntity( HttpMultipartMode.BROWSER_COMPATIBLE);

            if( ImageFirst != null ){
                reqEntity.addPart("TSI_image", ImageFirst);}

            if( ImageSecond != null ) {
                reqEntity.addPart("LMG_image", ImageSecond);}

            if( ImageThird != null ) {
                reqEntity.addPart("FP_image", ImageThird);}

            if( ImageFourth != null ) {
                reqEntity.addPart("SP_image", ImageFourth);}

            if( ImageFifth != null ) {
                reqEntity.addPart("SoI_image", ImageFifth);}

            if( ImageSixth != null ) {
                reqEntity.addPart("SPFAI_image", ImageSixth);}

            if( ImageSeventh != null ) {
                reqEntity.addPart("FWP_image", ImageSeventh);}

            if( ImageEighth != null ) {
                reqEntity.addPart("BWP_image", ImageEighth);}

            // username is the sync email from DeviceInfo, the same value sendISOForm sends under
            // that name.
            if( username.length() > 0 ){
                StringBody User = new StringBody( username, chars);
                reqEntity.addPart("username", User);}

            if( InspectionId.length() > 0 ) {
                StringBody CII = new StringBody( InspectionId, chars);
                reqEntity.addPart("CII", CII);}

            if( EstimatedSeverity.length() > 0 ) {
                StringBody ES = new StringBody( EstimatedSeverity, chars);
                reqEntity.addPart("ES", ES);}

            if( SlotLocation.length() > 0 ) {
                StringBody SL = new StringBody( SlotLocation, chars);
                reqEntity.addPart("SL", SL);}

            if( Category.length() > 0 ) {
                StringBody CAT = new StringBody( Category, chars);
                reqEntity.addPart("CAT", CAT);}

            if( SubCategory.length() > 0 ) {
                StringBody CATI = new StringBody( SubCategory, chars);
                reqEntity.addPart("CATI", CATI);
            }

            if( Dimensions.length() > 0 ) {
                StringBody CA = new StringBody( Dimensions, chars);
                reqEntity.addPart("CA", CA);}

            if( TechNotes.length() > 0 ) {
                StringBody UC = new StringBody( TechNotes, chars);
                reqEntity.addPart("UC", UC);
            }

            if( CustomerName.length() > 0 ) {
                StringBody C = new StringBody( CustomerName, chars);
                reqEntity.addPart("C", C);
            }

            if( Facility.length() > 0 ) {
                StringBody FI = new StringBody( Facility, chars);
                reqEntity.addPart("FI", FI);}

            if( JobNumber.length() > 0 ) {
                StringBody IYPSB = new StringBody( JobNumber, chars);
                reqEntity.addPart("IYPSB", IYPSB);}

            if( Date.length() > 0 ) {
                StringBody DOI = new StringBody( Date, chars);
                reqEntity.addPart("DOI", DOI);}

            if( ExpertOpinion.length() > 0 ) {
                StringBody EO = new StringBody( ExpertOpinion, chars);
                reqEntity.addPart("ERR", EO);}

            if( Disposition.length() > 0 ) {
                StringBody DISP = new StringBody( Disposition, chars);
                reqEntity.addPart("DISP", DISP);}

            if( CorrectiveAction.length() > 0 ) {
                StringBody CA = new StringBody( CorrectiveAction, chars);
                reqEntity.addPart("CA", CA);
            }

            if( RecommendedRepair.length() > 0 ) {
                StringBody DES = new StringBody( RecommendedRepair, chars);
                reqEntity.addPart("DES", DES);}

            if( RemediationPeriod.length() > 0 ) {
                StringBody AI = new StringBody( RemediationPeriod, chars);
                reqEntity.addPart("AI", AI);}

            if( Recurring.length() > 0 ) {
                StringBody ITDABOPIO = new StringBody( Recurring, chars);
                reqEntity.addPart("ITDABOPIO", ITDABOPIO);}

            if( SupervisorNotified.length() > 0 ) {
                StringBody GSA = new StringBody( SupervisorNotified, chars);
                reqEntity.addPart("GSA", GSA);}

            if( Comments.length() > 0 ) {
                StringBody COM = new StringBody( Comments, chars);
                reqEntity.addPart("COM", COM);}

            // A sync id of "0" means the item has none yet, so no ID part is sent.
            if( Data_RId.equalsIgnoreCase("0") == false ) {
                StringBody ID = new StringBody( Data_RId, chars);
                reqEntity.addPart("ID", ID);}

            if( ProStatus.length() > 0 ) {
                StringBody SI = new StringBody(ProStatus, chars);
                reqEntity.addPart("SI", SI);
            }

            if( DeviceID.length() > 0 ) {
                StringBody DI = new StringBody(DeviceID, chars);
                reqEntity.addPart("DevID", DI);
            }

            if( inspectionType.length() > 0 ) {
                StringBody IT = new StringBody(inspectionType, chars);
                reqEntity.addPart("type", IT);
            }

            if( language.length() > 0 ) {
                StringBody lang = new StringBody(language, chars);
                reqEntity.addPart("lang", lang);
            }

            if(!UUID.isEmpty()) {
                StringBody UUID_s = new StringBody(UUID);
                reqEntity.addPart("UUID", UUID_s);
            }

            if( SelectPostDimensions.length() > 0 ) {
                StringBody SelectPostDimensions_s = new StringBody(SelectPostDimensions, chars);
                reqEntity.addPart("SPD", SelectPostDimensions_s);
            }
            postMethod.setEntity(reqEntity);

            // Unlike the form calls above, the status code is not checked here; the body of any
            // response is read and must parse as an integer.
            HttpResponse response = hc.execute(postMethod);
            BufferedReader reader = new BufferedReader( new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

            StringBuilder s = new StringBuilder();
            // Lines are joined without separators, so a reply of "123" followed by a newline
            // becomes "123"; surrounding spaces would still make parseInt fail, and the catch then
            // returns 0.
            while((sResponse = reader.readLine()) != null){
                s.append(sResponse);
            }
            String Res = new String(s);
            reader.close();
            hc.getConnectionManager().shutdown();
            Log.e("Sync-Server output", Res);

            return Integer.parseInt( Res );
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String sStackTrace = sw.toString();
            Log.e( "Error-sync: ", sStackTrace);
            return 0;
        }
    }

    /**
     * Runs the audio exchange in three steps: upload each local recording not yet marked synced,
     * pull new recordings from the server one reply at a time, then delete recordings older than
     * ten days. Each pulled file is recorded with sync status 1, the same status a successful
     * upload sets. The audio sync date in DeviceInfo is stamped after each download reply that
     * does not end the loop, and once more at the end.
     */
    public void syncAudio(){
        String results = "";
        new AudioHandler(context);
        DatabaseHandler db = new DatabaseHandler(context);
        DeviceInfo di = db.getDeviceInfo();

        // lastDT is the formatted date of the last synced file, and it is sent as the "lastdt"
        // part of each download request.
        String lastSyncdFile = db.getLastSyncdFile();
        AudioLogItem ali = new AudioLogItem(lastSyncdFile);
        String lastDT = ali.getFormattedDateTime();

        ArrayList<String> theseFiles = db.getUnsyncedAudioFilenames();
        for( String filename : theseFiles ){
            // Names are split on "_" and only those whose second part is "DEV", in any case, are
            // uploaded, as in "Rec_DEV_A7_1234.mp3"; a name needs at least two parts here and four
            // for sendAudioFile to build its request.
            String parts[] = new File(filename).getName().split("_");

            if( parts[1].compareToIgnoreCase( "DEV" ) == 0 ){
                if( db.isAudioFileSynced(filename) == false ) {
                    results = sendAudioFile( filename );
                    parts = results.split("-");
                    // The upload reply is read as "count-...". Only a count above 0 marks the file
                    // as synced; otherwise, a failed upload's "" included, it stays unsynced and is
                    // retried next time.
                    int count = 0;
                    try { count = Integer.parseInt( parts[0].trim() ); } catch (NumberFormatException e) { }

                    if( count > 0 ) {
                        db.updateAudioLogSyncStatus(filename, 1);
                    } else {
                        Log.e("AudioLogUpload", "ERROR : " + results);
                    }
                }
            }
        }

        // getExternalFilesDir can return null when shared storage is unavailable; audioFileInside
        // then resolves names against the process working directory.
        File storageDir = context.getExternalFilesDir( Environment.DIRECTORY_MUSIC);
        String result = "-1";

        // Keep fetching audio files from the server until it answers with "0", or with "" when
        // the request fails
        while( result.substring(0,1).compareToIgnoreCase("0") != 0 ) {
            result = getAudioFiles(lastDT, di.getDevice());
            // This break is what keeps the while test from calling substring(0,1) on an empty
            // reply.
            if( result.isEmpty() ) break;
            try {
                // Replies of three characters or fewer that do not start with "0", such as "-1" or
                // "12", are not parsed, and the loop asks again.
                if( result.substring(0,1).compareToIgnoreCase("0") != 0 && result.length() > 3){
                    Log.e( "GetAudioFiles", result );
                    JSONObject obj = new JSONObject(result);
                    String new_filename = obj.getString("filename");

                    // The server's filename must stay inside storageDir; a name such as "../x"
                    // makes audioFileInside throw IOException, which ends the loop through the
                    // catch below.
                    File audio_file = audioFileInside( storageDir, new_filename + ".mp3");

                    // An existing file is kept as it is and not overwritten, but it is still
                    // registered below if the database lacks it.
                    if (!audio_file.exists()) {
                        Log.e( "GetAudio", "No file found; creating file. " + audio_file.getAbsolutePath());
                        String audio_data = obj.getString( "audio_data");

                        // The bytes are written exactly as decoded, with no check that they form a
                        // valid mp3.
                        byte[] decoded_bytes = Base64.decode( audio_data.getBytes("UTF-8"), Base64.DEFAULT );

                        // The file is made only once its data is at hand, and a failed write
                        // removes it, so that no partial file is taken as complete next time.
                        audio_file.createNewFile();
                        FileOutputStream fos = new FileOutputStream( audio_file );
                        try {
                            fos.write(  decoded_bytes  );
                        } catch (IOException e) {
                            audio_file.delete();
                            throw e;
                        } finally {
                            fos.close();
                        }
                    }
                    Log.e( "GetAudio", "File written");

                    Log.e( "GetAudio", "DB file status ("+audio_file.toString()+"): " + db.hasAudioFile(audio_file.toString()) );
                    // A pulled file is added with sync status 1, like an uploaded one, and only
                    // when the database has no row for it yet.
                    if (db.hasAudioFile(audio_file.toString()) == false) {
                        db.addAudioLogSyncFile( audio_file.toString() );
                        db.updateAudioLogSyncStatus(audio_file.toString(), 1);
                        Log.e( "GetAudio", "File saved to db");
                    }
                }

                // lastDT is re-derived from the database after each reply, so a file recorded
                // above changes the lastdt sent on the next request.
                lastDT = new AudioLogItem(db.getLastSyncdFile()).getFormattedDateTime();

            } catch (JSONException e) {
                // A JSON or file error ends the download loop, but the cleanup and the final date
                // stamp after the loop still run.
                Log.e( "GetAudioFile", "JSON ERR: " + e.toString());
                e.printStackTrace();
                break;
            } catch (IOException e) {
                Log.e( "GetAudioFile", e.toString());
                break;
            }
            // Reached only after a reply that did not end the loop through a break, so a failed
            // reply leaves the earlier stamp until the final one below.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            di.setAudioSyncDate( timestamp );
            db.setDeviceInfo(di);
        }

        // Cleanup runs on every call, even when the upload and download steps failed.
        clearOldAudioFiles();

        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Date now = new Date();
        di.setAudioSyncDate( sdf.format(now)  );
        db.setDeviceInfo(di);
    }

    /**
     * Returns baseDir/name only when its canonical path lies under baseDir's canonical path, and
     * otherwise throws IOException. A separator is appended to the base before the prefix test, so
     * with base "/a/Music" a target "/a/Music2/x.mp3" is refused while "/a/Music/x.mp3" passes.
     * Canonical paths resolve "..", so "../x.mp3" lands outside and is refused; a name of "."
     * resolves to the base itself and is refused too, since the base lacks the trailing separator.
     * A null baseDir is compared against the canonical working directory.
     */
    private static File audioFileInside( File baseDir, String name ) throws IOException {
        File file = new File( baseDir, name );
        String base = ( baseDir != null ? baseDir : new File( "" ) ).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith( File.separator ) ? base : base + File.separator;
        if( !target.startsWith( prefix ) ){
            throw new IOException( "Audio file name outside storage directory: " + name );
        }
        return file;
    }

    /**
     * Uploads one recording as part AUDIO_FILE with type "R", the device id from the third "_"
     * part of the name and the job number from the fourth part up to its first dot:
     * "Rec_DEV_A7_1234.mp3" sends DevID "A7" and jobnum "1234". It returns the whole reply with
     * line breaks removed, or "" on any exception, a name with fewer than four parts included. If
     * the file cannot be read, the request still goes out without the AUDIO_FILE part.
     */
    private String sendAudioFile( String filename ){
        String sResponse = "";
        try {
            HttpClient hc = new DefaultHttpClient();

            Log.e( "SendAudio", "Starting sync file " + filename );

            HttpPost postMethod = new HttpPost(context.getString(R.string.audio_send_server_url));
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            ByteArrayBody filedata = GetBytesFromFile( new File(filename) );
            if (filedata != null) {
                reqEntity.addPart("AUDIO_FILE", filedata);
            }

            String parts[] = new File(filename).getName().split("_");

            reqEntity.addPart("type", new StringBody( "R" ));
            reqEntity.addPart("DevID", new StringBody( parts[2] ));

            String jobnum[] = parts[3].split("\\.");
            reqEntity.addPart("jobnum", new StringBody( jobnum[0] ));

            postMethod.setEntity(reqEntity);

            HttpResponse response = hc.execute(postMethod);
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
            StringBuilder s = new StringBuilder();
            while ((sResponse = reader.readLine()) != null) {
                s.append(sResponse);
            }
            String Res = new String(s);
            Log.e("Sync-Server output", Res);

            return Res;
        } catch (Exception e){
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String sStackTrace = sw.toString();
            Log.e( "Error-sync: ", sStackTrace);
            return "";
        }
    }

    /**
     * Asks the receive endpoint for audio after dateLastSync for this device and returns the reply
     * with line breaks removed, or "" on any exception. syncAudio treats a reply starting with "0"
     * as the end of the list and otherwise reads it as a JSON object with filename and audio_data.
     */
    private String getAudioFiles( String dateLastSync, String deviceID ) {
        String sResponse = "0";
        try {
            HttpClient hc = new DefaultHttpClient();
            HttpPost postMethod = new HttpPost(context.getString(R.string.audio_recv_server_url));
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            reqEntity.addPart( "lastdt", new StringBody( dateLastSync ) );
            reqEntity.addPart( "DevID", new StringBody( deviceID ) );

            Log.e( "GetAudio", "Get new audio from " + dateLastSync);

            postMethod.setEntity(reqEntity);

            HttpResponse response = hc.execute(postMethod);
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
            StringBuilder s = new StringBuilder();
            while ((sResponse = reader.readLine()) != null) {
                s.append(sResponse);
            }
            String Res = new String(s);
            Log.e("Sync-Server output", Res);

            return Res;
        } catch (Exception e){
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String sStackTrace = sw.toString();
            Log.e( "Error-sync: ", sStackTrace);
            return "";
        }
    }

    /**
     * Deletes every recorded audio file whose formatted date sorts before the moment ten days ago,
     * removing both the file and its database row, synced or not. The dates are compared as
     * strings, which orders them correctly only if getFormattedDateTime uses the same zero-padded
     * "yyyy-MM-dd HH:mm:ss" pattern as the cutoff.
     */
    protected void clearOldAudioFiles(){
        DatabaseHandler db = new DatabaseHandler(context);
        ArrayList<String> list = db.getAllAudioFilenames();
        // 1000*60*60*24*10 is 864,000,000 ms, computed in int and still below Integer.MAX_VALUE
        // (2,147,483,647); a span of 25 days or more would overflow before the widening to long.
        long ten_days = 1000 * 60 * 60 * 24 * 10;

        Date fromHere = new Date( (new Date().getTime()) - ten_days  );
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(fromHere);

        Log.e( "ClearData", "From here " + timestamp);
        for( String file: list ) {
            AudioLogItem ali = new AudioLogItem(file);

            // A file dated one second before the cutoff compares lower and is removed; one dated
            // exactly at the cutoff compares equal and is kept.
            if( ali.getFormattedDateTime().compareToIgnoreCase( timestamp ) < 0  ) {
                Log.e( "ClearData", "(REM) File date " + ali.getFormattedDateTime() + " : " + ali.getFormattedDateTime().compareToIgnoreCase( timestamp ) );
                File data = new File( ali.getFilename());
                // The result of delete() is not checked, so the row is removed even when the file
                // was already gone.
                data.delete();
                db.deleteAudioLogSyncFile( ali.getFilename() );
            }
        }
    }

    /**
     * Uploads the photos of every item of one inspection to the raw image endpoint, one request
     * per item keyed by job number and inspection label, without touching sync ids or the changed
     * flag. The progress is set to a single step (curVal 1 of maxVal 1), with subVal counting
     * items sent. The result of each upload is not checked, so a failed item is not retried here.
     */
    public void SyncRAWImages( SyncProgressActivity.ProgressChecker pc, Inspection insp ){
        DatabaseHandler db = new DatabaseHandler(context);
        db.getDeviceInfo();

        ArrayList<InspectionItem> inspItems = (ArrayList<InspectionItem>) db.getAllInspectionItems(insp.getID());

        pc.curVal = 1;
        pc.maxVal = 1;
        pc.subVal = 0;
        pc.subMax = inspItems.size();

        pc.run();
        for( int j = 0; j < inspItems.size(); j++ ){
            Log.e( "SyncRecords", "Syncing " + (j + 1) + " of " + inspItems.size()  );

            ByteArrayBody ImageFirst = null;
            ByteArrayBody ImageSecond = null;
            ByteArrayBody ImageThird = null;
            ByteArrayBody ImageFourth = null;
            ByteArrayBody ImageFifth = null;
            ByteArrayBody ImageSixth = null;
            ByteArrayBody ImageSeventh = null;
            ByteArrayBody ImageEighth = null;

            String path1 = inspItems.get(j).getBeforeImg1();
            String path2 = inspItems.get(j).getBeforeImg2();
            String path3 = inspItems.get(j).getInterimImg1();
            String path4 = inspItems.get(j).getInterimImg2();
            String path5 = inspItems.get(j).getExpertImg1();
            String path6 = inspItems.get(j).getExpertImg2();
            String path7 = inspItems.get(j).getExpertImg3();
            String path8 = inspItems.get(j).getExpertImg4();

            if (path1 != null) {
                if (!path1.equalsIgnoreCase("")) {
                    ImageFirst = GetByteFromImage(path1 );
                }
            }
            if (path2 != null) {
                if (!path2.equalsIgnoreCase("")) {
                    ImageSecond = GetByteFromImage(path2 );
                }
            }
            if (path3 != null) {
                if (!path3.equalsIgnoreCase("")) {
                    ImageThird = GetByteFromImage(path3 );
                }
            }
            if (path4 != null) {
                if (!path4.equalsIgnoreCase("")) {
                    ImageFourth = GetByteFromImage(path4 );
                }
            }
            if (path5 != null) {
                if (!path5.equalsIgnoreCase("")) {
                    ImageFifth = GetByteFromImage(path5 );
                }
            }
            if (path6 != null) {
                if (!path6.equalsIgnoreCase("")) {
                    ImageSixth = GetByteFromImage(path6 );
                }
            }
            if (path7 != null) {
                if (!path7.equalsIgnoreCase("")) {
                    ImageSeventh = GetByteFromImage(path7 );
                }
            }
            if (path8 != null) {
                if (!path8.equalsIgnoreCase("")) {
                    ImageEighth = GetByteFromImage(path8 );
                }
            }

            // The images use the same 640x480 JPEG encoding as the report sync, not the original
            // files.
            sendImage( insp.getJobnum(), inspItems.get(j).getInspectionLabel(), ImageFirst, ImageSecond, ImageThird, ImageFourth, ImageFifth, ImageSixth, ImageSeventh, ImageEighth );

            pc.subVal = j + 1;
            pc.run();
        }
    }

    /**
     * Posts up to eight images as img1 to img8 plus the job number and label; a null image or an
     * empty string leaves its part out, and a null string throws and is caught. The reply is read
     * fully and only logged.
     */
    private int sendImage(  String jobnum, String inspid , ByteArrayBody image1, ByteArrayBody image2,
                            ByteArrayBody image3, ByteArrayBody image4,
                            ByteArrayBody image5, ByteArrayBody image6,
                            ByteArrayBody image7, ByteArrayBody image8) {
        int factor = 0;
        String sResponse;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            HttpClient hc = new DefaultHttpClient();
            HttpPost postMethod = new HttpPost(context.getString(R.string.report_raw_image_url));
            postMethod.setHeader( "User-Agent" ,"Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.13) Gecko/20101206 Ubuntu/10.10 (maverick) Firefox/3.6.13");

            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            if(image1 != null) { reqEntity.addPart( "img1", image1 ); }
            if(image2 != null) { reqEntity.addPart( "img2", image2 ); }
            if(image3 != null) { reqEntity.addPart( "img3", image3 ); }
            if(image4 != null) { reqEntity.addPart( "img4", image4 ); }
            if(image5 != null) { reqEntity.addPart( "img5", image5 ); }
            if(image6 != null) { reqEntity.addPart( "img6", image6 ); }
            if(image7 != null) { reqEntity.addPart( "img7", image7 ); }
            if(image8 != null) { reqEntity.addPart( "img8", image8 ); }

            if(jobnum.length() > 0) { reqEntity.addPart( "jobnum", new StringBody( jobnum ) ); }
            if(inspid.length() > 0) { reqEntity.addPart( "inspid", new StringBody( inspid ) ); }

            postMethod.setEntity(reqEntity);
            HttpResponse response = hc.execute(postMethod);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

            StringBuilder s = new StringBuilder();
            while((sResponse = reader.readLine()) != null){
                s.append(sResponse);
            }
            String Res = new String(s);
            Log.e( "IMG Sync", Res);
            return factor;
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String sStackTrace = sw.toString();
            Log.e( "Error-sync: ", sStackTrace);

            return factor;
        }
    }

    /**
     * Posts the job number to the report email endpoint and returns 1 once a response body has
     * been read, whatever its status code or content, or -1 on an exception; SyncRecord ignores
     * the result.
     */
    private int sendReportEmail( String jobnum  ) {
        String sResponse;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            HttpClient hc = new DefaultHttpClient();
            HttpPost postMethod = new HttpPost(context.getString(R.string.report_email_url));
            postMethod.setHeader( "User-Agent" ,"Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.13) Gecko/20101206 Ubuntu/10.10 (maverick) Firefox/3.6.13");

            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            reqEntity.addPart( "jobnum", new StringBody( jobnum ) );
            postMethod.setEntity(reqEntity);

            HttpResponse response = hc.execute(postMethod);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

            StringBuilder s = new StringBuilder();
            while((sResponse = reader.readLine()) != null){
                s.append(sResponse);
            }
            return 1;
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String sStackTrace = sw.toString();
            Log.e("Error-rept: ", sStackTrace);

            return -1;
        }
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of exactly wantedWidth by wantedHeight, scaling
     * each axis on its own, so the aspect ratio is not kept: a 4000x3000 photo scales by 0.16 on
     * both axes, while a 3000x4000 one scales by about 0.2133 across and 0.12 down and comes out
     * stretched. FILTER_BITMAP_FLAG smooths the downscale, and the source bitmap is left as it
     * was.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix m = new Matrix();
        m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
        canvas.drawBitmap(bitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return output;
    }


    /**
     * Reads the whole file into one array sized from File.length() and wraps it under the file's
     * own name; any IOException, such as a path that does not exist, returns null, which
     * sendAudioFile handles by leaving the part out.
     */
    public ByteArrayBody GetBytesFromFile (File inputFile) {

        ByteArrayBody result = null;
        try {
            byte[] bytes = new byte[(int) inputFile.length()];
            DataInputStream dis = new DataInputStream(new FileInputStream(inputFile));

            dis.readFully(bytes);
            dis.close();
            result = new ByteArrayBody(bytes, inputFile.getName());
        } catch (IOException e) {
        }
        return result;
    }

    /**
     * Decodes the file, rescales it to 640x480 with scaleBitmap and compresses it as JPEG at
     * quality 70, so every uploaded photo has the same dimensions whatever the camera produced.
     * The part's file name is the full path as given. A path that does not exist shows a short
     * toast and returns null; a file BitmapFactory cannot decode gives a null bitmap, scaleBitmap
     * then throws, and the catch returns null as well.
     */
    public ByteArrayBody GetByteFromImage(String fileName){
        try {
            File f = new File(fileName);

            if(f.exists()){
                Bitmap bm = BitmapFactory.decodeFile(fileName);
                bm = scaleBitmap(bm,640, 480);

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                byte[] data = bos.toByteArray();
                return new ByteArrayBody(data, fileName);
            } else {
                Toast.makeText(this.context, fileName + " image is not present", Toast.LENGTH_SHORT).show();
                Log.e("Image Not ", fileName + " image is not present");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



}
