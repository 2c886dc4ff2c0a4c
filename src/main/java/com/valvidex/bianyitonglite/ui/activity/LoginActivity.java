/*
 * Login screen. Its button sends the trimmed account and the password as typed, and a toast
 * refuses either if it is empty. Otherwise they are posted, together with the stored access token,
 * to the login address. On a statusCode of 1 the screen stores the login flag, the token, the name
 * and the photo, then closes. Any other code shows the server's alertMessage, and a failed request
 * shows the system_error string.
 */
package com.valvidex.bianyitonglite.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvidex.bianyitonglite.R;
import com.valvidex.bianyitonglite.base.BaseActivity;
import com.valvidex.bianyitonglite.base.BaseRequestBean;
import com.valvidex.bianyitonglite.http.HttpURL;
import com.valvidex.bianyitonglite.http.OkGoRequest;
import com.valvidex.bianyitonglite.util.SharedUtil;
import com.valvidex.bianyitonglite.util.TextUtil;

import java.util.Map;

/**
 * Logs in to the door server and stores the login, the access token, the name and the photo that
 * the main screen reads.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected int getContentId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account is trimmed; spaces in the password are sent as typed.
                login(((EditText) findViewById(R.id.et_account)).getText().toString().trim(),
                        ((EditText) findViewById(R.id.et_password)).getText().toString());
            }
        });
    }

    private void login(String account, String password) {
        // A password made only of spaces is not empty and passes, but an account made only of
        // spaces is trimmed to "" and is refused.
        if (TextUtil.isEmpty(account) || TextUtil.isEmpty(password)) {
            showShort("请输入账号和密码");
            return;
        }
        // Starts from the base map, so the login request also carries the stored accessToken,
        // which is "" before the first login.
        Map<String, Object> map = new BaseRequestBean().getBaseRequest();
        map.put("account", account);
        map.put("password", password);
        OkGoRequest.getRequest().setOnOkGoUtilListener(new OkGoRequest.OnOkGoUtilListener() {
            @Override
            public void onSuccess(String jsonString) {
                JsonObject reply = JsonParser.parseString(jsonString).getAsJsonObject();
                if (reply.get("statusCode").getAsInt() == 1) {
                    SharedUtil.putBoolean("login", true);
                    SharedUtil.putString("accessToken", reply.get("accessToken").getAsString());
                    SharedUtil.putString("loginName", reply.get("loginName").getAsString());
                    SharedUtil.putString("customerPhoto", reply.get("customerPhoto").getAsString());
                    finish();
                } else {
                    showShort(reply.get("alertMessage").getAsString());
                }
            }

            @Override
            public void onError() {
                showShort(getString(R.string.system_error));
            }
        }).getEntityData(this, HttpURL.HTTP_POST_LOGIN, new Gson().toJson(map));
    }
}
