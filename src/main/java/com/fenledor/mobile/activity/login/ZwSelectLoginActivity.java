/*
 * Login screen host. onCreate inflates the container layout and adds ZwSwitchAccountFragment,
 * addFragment puts further screens into the same container, and hideOthersFragment switches which
 * one is seen. Resources are looked up by name through ZwUtils.addRInfo, so ZwSDK.init must have
 * set the context first.
 */
package com.fenledor.mobile.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.fenledor.mobile.activity.login.fragment.ZwSwitchAccountFragment;
import com.fenledor.mobile.utils.ZwUtils;

import java.util.ArrayList;
import java.util.List;

public class ZwSelectLoginActivity extends FragmentActivity {
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZwUtils.addRInfo("layout", "fenledor_activity_select_login"));
        addFragment(new ZwSwitchAccountFragment());
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        getSupportFragmentManager().beginTransaction().add(ZwUtils.addRInfo("id", "fenledor_fl_container"), fragment).commit();
    }

    /**
     * After add, a fragment is already shown, so justAdded skips show and only hides the rest.
     * Passing false also brings back a fragment that was hidden.
     */
    public void hideOthersFragment(Fragment fragment, boolean justAdded) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : fragments) {
            if (other != fragment) {
                transaction.hide(other);
            }
        }
        if (!justAdded) {
            transaction.show(fragment);
        }
        transaction.commit();
    }
}
