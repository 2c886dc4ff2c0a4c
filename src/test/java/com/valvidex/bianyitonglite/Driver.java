package com.valvidex.bianyitonglite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidex.bianyitonglite.ui.activity.LoginActivity;
import com.valvidex.bianyitonglite.ui.activity.MainActivity;

import door.DoorServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the stand-in door server, for the tests and the start.
 */
public class Driver {
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";

    /** The stand-in on the port of HttpURL.HOST, with the data file "door.data". */
    public static DoorServer startServer() throws IOException {
        return new DoorServer(18080, Paths.get(System.getProperty("door.data", "stubs/doors.json")));
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    public static boolean waitForReply() throws InterruptedException {
        return waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    public static LoginActivity login(String account, String password) throws InterruptedException {
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /** Each row of the key list: "# " and the community for a header, the lock's name otherwise. */
    public static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView lock = holder.itemView.findViewById(R.id.tv_lock_name);
            rows.add(lock == null ? "# " + ((TextView) holder.itemView).getText() : lock.getText().toString());
        }
        return rows;
    }
}
