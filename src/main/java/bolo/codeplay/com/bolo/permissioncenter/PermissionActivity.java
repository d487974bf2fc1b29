/*
 * Shows the permission screen as two vertical lists, permissions still required and permissions
 * already enabled, each backed by a PermissionAdapter tagged "required" or "enabled". onCreate has
 * PermissionCenter set up its lists, then copies the required and enabled lists into lists owned
 * by this activity, which the adapters hold. Whenever a result comes back to this activity,
 * onActivityResult re-evaluates PermissionCenter, refills both lists in place and notifies both
 * adapters. If the overlay permission is enabled and the launching intent asked for a tour, the
 * app tutorial is moved on. Back navigation ends at the home screen.
 */
package bolo.codeplay.com.bolo.permissioncenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.permissioncenter.adapter.PermissionAdapter;
import bolo.codeplay.com.bolo.permissioncenter.helper.PermissionCenter;
import bolo.codeplay.com.bolo.permissioncenter.model.PermissionModel;
import bolo.codeplay.com.bolo.utils.AppTutorial;
import bolo.codeplay.com.bolo.utils.Helper;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends BaseActivity {

    private RecyclerView permission_rcv, enabled_rcv;
    /**
     * The adapters hold these exact list objects, so refills must clear and add in place;
     * assigning a new list would leave an adapter showing stale rows.
     */
    private List<PermissionModel> enabledList = new ArrayList<>();
    private List<PermissionModel> requiredList = new ArrayList<>();
    private PermissionAdapter enabledAdapter, requiredAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs before the getters below so the lists they return reflect any change made while the
        // user was away from this screen.
        PermissionCenter.updateList(PermissionActivity.this);

        enabledList.clear();
        enabledList.addAll(PermissionCenter.getEnabledPermissionsList());
        enabledAdapter.notifyDataSetChanged();

        requiredList.clear();
        requiredList.addAll(PermissionCenter.getRequiredPermissionsList());
        requiredAdapter.notifyDataSetChanged();

        // The "tour" extra defaults to false, so the tutorial only advances when the launcher set
        // it and overlay drawing is allowed.
        boolean isShouldStartTour = getIntent().getBooleanExtra("tour",false);
        if(PermissionCenter.isOverlayPermissionEnabled(PermissionActivity.this) && isShouldStartTour) {
            AppTutorial.get().setContext(this).onPermissionEnabled(null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getIntent().getBooleanExtra("tour",false);
        // Runs after the default back handling, so leaving this screen always goes on to the home
        // screen.
        Helper.goToHome(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.permission_center);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Called before the list getters below read PermissionCenter's required and enabled lists.
        PermissionCenter.initPermisionList(this);

        permission_rcv = findViewById(R.id.permission_rcv);
        permission_rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        requiredList.addAll(PermissionCenter.getRequiredPermissionsList());
        // The "required" tag gives rows a red Enable label and normal type, while the "enabled"
        // adapter below shows a green Enabled label in italics.
        requiredAdapter = new PermissionAdapter(this, requiredList, "required");
        permission_rcv.setAdapter(requiredAdapter);

        enabled_rcv = findViewById(R.id.granted_permission_rcv);
        enabled_rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        enabledList.addAll(PermissionCenter.getEnabledPermissionsList());
        enabledAdapter = new PermissionAdapter(this, enabledList, "enabled");
        enabled_rcv.setAdapter(enabledAdapter);

    }
}
