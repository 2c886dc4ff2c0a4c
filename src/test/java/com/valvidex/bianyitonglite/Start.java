package com.valvidex.bianyitonglite;

import android.view.View;

import com.valvidex.bianyitonglite.ui.activity.MainActivity;

import door.DoorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the stand-in door server and MainActivity as Android starts it, printing what the
 * screen shows. mvn -q test -Dtest=Start [-Ddoor.data=FILE] [-Daccount=A -Dpassword=P]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        DoorServer server = Driver.startServer();
        try {
            if (System.getProperty("account") != null) {
                Driver.login(System.getProperty("account"), System.getProperty("password"));
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Driver.waitForReply();
            for (String row : Driver.rows(main)) {
                System.out.println(row);
            }
            if (main.findViewById(R.id.btn_Login).getVisibility() == View.VISIBLE) {
                System.out.println("[" + main.getString(R.string.login) + "]");
            }
        } finally {
            server.stop();
        }
    }
}
