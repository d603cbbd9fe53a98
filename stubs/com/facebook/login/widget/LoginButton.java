// Plain stand-in for LoginButton of Facebook Login (facebook-login), written from the app's calls.
package com.facebook.login.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * "Log in with Facebook" button: a click starts LoginManager's login, and the result, passed
 * through the registered CallbackManager, reaches the registered callback.
 */
public class LoginButton extends Button {
    private String[] permissions = new String[0];
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logIn(getContext(), permissions, callback);
            }
        });
    }

    public void setReadPermissions(String... permissions) {
        this.permissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        callbackManager.registerCallback(LoginManager.REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                LoginManager.getInstance().onActivityResult(resultCode, data, callback);
            }
        });
    }
}
