/*
 * Shows an account chooser on the login screen. It loads the saved logins, fills in the most
 * recent one, and lets the user pick another from a drop-down under the account field before
 * logging in. The chosen name and password are kept in the user and pwd fields: both the list
 * loading and a drop-down pick overwrite them, and the login button reads them. A login with
 * response code 200 stores the returned data in ZwBaseInfo.gUser, starts the float view service
 * and finishes the host activity; any other outcome is reported to ZwSDK with result code 5. The
 * back icon and the other-login link both switch to a ZwLoginChooseFragment.
 */
package com.fenledor.mobile.activity.login.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.mobile.activity.login.ZwSelectLoginActivity;
import com.fenledor.mobile.activity.login.adapter.UserListAdapter;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.dialog.ZwLoadingDialog;
import com.fenledor.mobile.entity.LoginInfo;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.api.LoginImplAPI;
import com.fenledor.mobile.net.entity.UserBean;
import com.fenledor.mobile.net.utils.ToastUtil;
import com.fenledor.mobile.platform.ZwConnectSDK;
import com.fenledor.mobile.platform.ZwLoginControl;
import com.fenledor.mobile.ui.LoginRecentText;
import com.fenledor.mobile.utils.ZwGetAccountUtil;
import com.fenledor.mobile.utils.ZwLoginUtil;
import com.fenledor.mobile.utils.ZwUtils;

import java.util.ArrayList;
import java.util.List;

public class ZwSwitchAccountFragment extends Fragment {
    private UserListAdapter mAdapter;
    private LoginRecentText loginRecentText;
    private PopupWindow pop;
    private ListView mListView;
    private List<LoginInfo> mLoginInfoList;
    private String user;
    private String pwd;
    private ZwLoginChooseFragment loginChooseFragment;

    /**
     * The adapter, list view and popup are all built together on the first show, so every later
     * show reuses that same popup. The popup width is fixed to the account field's width as it was
     * at that first show.
     */
    private LoginRecentText.ShowOrHideListener showOrHideListener = new LoginRecentText.ShowOrHideListener() {
        @Override
        public void showListener() {
            if (getActivity() != null) {
                if (pop == null) {
                    if (mAdapter == null) {
                        mAdapter = new UserListAdapter(getActivity(), mLoginInfoList);
                        mAdapter.setOnTvClickListener(new UserListAdapter.OnTvClickListener() {
                            @Override
                            public void onTvClick(int position) {
                                // Picking a row closes the popup and copies that entry's name and
                                // password into user and pwd, so the next login press uses the
                                // picked account instead of the most recent one.
                                pop.dismiss();
                                user = mLoginInfoList.get(position).getU();
                                pwd = mLoginInfoList.get(position).getP();
                                loginRecentText.setText(mLoginInfoList.get(position).getU());
                                loginRecentText.setShow(false);
                            }
                        });
                        mListView = new ListView(getActivity());
                        pop = new PopupWindow(mListView, loginRecentText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                        mListView.setAdapter(mAdapter);
                        pop.showAsDropDown(loginRecentText);
                    }
                } else {
                    pop.showAsDropDown(loginRecentText);
                }
            }
        }

        @Override
        public void hideListener() {
            if (pop != null) {
                pop.dismiss();
            }
        }
    };

    private View.OnClickListener otherLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goSelectLoginMethod();
        }
    };

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goSelectLoginMethod();
        }
    };


    private View.OnClickListener loginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Proceeds only when ZwUtils.isClickAllowed returns true. If no saved account exists
            // and none was picked, user and pwd are still null at this point.
            if (ZwUtils.isClickAllowed()) {
                loginSDK(user, pwd);
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resources are looked up by type and name through ZwUtils.addRInfo instead of generated R
        // constants.
        View view = inflater.inflate(ZwUtils.addRInfo("layout","fenledor_fragment_login_switch"), container, false);
        // A clickable root consumes touches, so taps on empty parts of this fragment do not fall
        // through to views beneath it.
        view.setClickable(true);
        TextView tvTitle = view.findViewById(ZwUtils.addRInfo("id","fenledor_tv_login_title"));
        ImageView ivBack = view.findViewById(ZwUtils.addRInfo("id","fenledor_iv_back"));
        loginRecentText = view.findViewById(ZwUtils.addRInfo("id","fenledor_tv_recent_login_account"));
        TextView tvOtherLogin = view.findViewById(ZwUtils.addRInfo("id","fenledor_tv_other_login"));
        Button btLogin = view.findViewById(ZwUtils.addRInfo("id","fenledor_bt_login"));
        tvTitle.setText("选择账号");
        tvOtherLogin.setOnClickListener(otherLoginListener);
        ivBack.setOnClickListener(backListener);
        // Must run after loginRecentText is found, because it writes the last account name into
        // that field.
        getAccountList();
        loginRecentText.setShowOrHideListener(showOrHideListener);
        btLogin.setOnClickListener(loginListener);
        return view;
    }

    /**
     * The host activity is cast to ZwSelectLoginActivity without a check. The first call creates
     * the chooser fragment with isAuto set to true, adds it, and passes true to
     * hideOthersFragment. Later calls reuse that fragment and only call hideOthersFragment with
     * false.
     */
    private void goSelectLoginMethod() {
        if (ZwUtils.isClickAllowed()) {
            if (getActivity() != null) {
                if (loginChooseFragment == null) {
                    loginChooseFragment = new ZwLoginChooseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAuto", true);
                    loginChooseFragment.setArguments(bundle);
                    ((ZwSelectLoginActivity) getActivity()).addFragment(loginChooseFragment);
                    ((ZwSelectLoginActivity) getActivity()).hideOthersFragment(loginChooseFragment, true);
                } else {
                    ((ZwSelectLoginActivity) getActivity()).hideOthersFragment(loginChooseFragment, false);
                }
            }
        }
    }

    private void getAccountList() {
        // A null result means there are no saved logins. The list becomes empty so the adapter
        // still gets a list, and user and pwd stay unset.
        mLoginInfoList = ZwLoginUtil.getLoginInfo(getActivity());
        if (mLoginInfoList != null) {
            LoginInfo info = ZwGetAccountUtil.getLastLoginInfo(getActivity(), mLoginInfoList);
            user = info.getU();
            pwd = info.getP();
            loginRecentText.setText(info.getU());
        } else {
            mLoginInfoList = new ArrayList<>();
        }
    }


    private void loginSDK(final String userName, final String password) {
        // The loading dialog is cancelled explicitly only on the two failure paths; the success
        // path finishes the activity instead.
        ZwLoadingDialog.showDialogForLoading(getActivity());
        LoginImplAPI.login(userName, password, new ZwHttpCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                // Only response code 200 counts as success. The callback parameter named user
                // shadows the field of the same name.
                if (user.getCode() == 200) {
                    ZwBaseInfo.gUser = user.getData();
                    // Passes the name and password this request was sent with, not the user and
                    // pwd fields, which a later pick could have changed.
                    ZwLoginControl.getInstance().startFloatViewService(ZwConnectSDK.getInstance().getActivity(), userName, password, true);
                    if (getActivity() != null){
                        getActivity().finish();
                    }
                } else {
                    ZwLoadingDialog.cancelDialogForLoading();
                    ToastUtil.showShort(getActivity(), user.getMsg());
                    // Any other code is shown as a toast and reported to ZwSDK as result 5 with
                    // the server message.
                    ZwSDK.getInstance().onResult(5, user.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                ZwLoadingDialog.cancelDialogForLoading();
                // A request failure reports the same result code 5 but shows no toast.
                ZwSDK.getInstance().onResult(5, msg);
            }
        });
    }


}
