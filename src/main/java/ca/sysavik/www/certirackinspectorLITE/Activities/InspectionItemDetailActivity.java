package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ca.sysavik.www.certirackinspectorLITE.R;

/**
 * Hosts the item detail fragment for the item whose id comes in under "item_id".
 */
public class InspectionItemDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment finds the record and play buttons in this layout when it is created.
        setContentView(R.layout.activity_item_detail);
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString(InspectionItemDetailFragment.ARG_ITEM_ID,
                    getIntent().getStringExtra(InspectionItemDetailFragment.ARG_ITEM_ID));
            InspectionItemDetailFragment fragment = new InspectionItemDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.item_detail_container, fragment)
                    .commit();
        }
    }
}
