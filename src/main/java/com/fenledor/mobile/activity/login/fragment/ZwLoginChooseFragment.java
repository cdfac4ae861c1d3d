/*
 * Fragment that only inflates its layout, found by name. attachToRoot is false because the
 * fragment manager puts the returned view into the container.
 */
package com.fenledor.mobile.activity.login.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenledor.mobile.utils.ZwUtils;

public class ZwLoginChooseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ZwUtils.addRInfo("layout", "fenledor_fragment_login_choose"), container, false);
    }
}
