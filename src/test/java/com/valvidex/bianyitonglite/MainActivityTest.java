/*
 * Robolectric tests that drive MainActivity and LoginActivity through Driver, against a door
 * server started fresh for each test on the port that HttpURL uses by default. Each test that
 * needs keys logs in through the real login screen, so the stored settings and the server's
 * replies determine what MainActivity shows. waitForReply waits until the latest dialog stops
 * showing after a request.
 */
package com.valvidex.bianyitonglite;

import static com.valvidex.bianyitonglite.Driver.ACCOUNT;
import static com.valvidex.bianyitonglite.Driver.PASSWORD;
import static com.valvidex.bianyitonglite.Driver.rows;
import static com.valvidex.bianyitonglite.Driver.waitForReply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidex.bianyitonglite.ui.activity.LoginActivity;
import com.valvidex.bianyitonglite.ui.activity.MainActivity;
import com.valvidex.bianyitonglite.ui.activity.SettingActivity;
import com.valvidex.bianyitonglite.util.SharedUtil;

import door.DoorServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Driver.rows prefixes headers with "# ": three communities and seven locks, in the order the
     * server returns them.
     */
    private static final List<String> ALL = Arrays.asList("# 阳光花园", "东门", "1号楼",
            "# 翠湖小区", "南门", "车库", "3号楼", "# 锦绣家园", "北门", "西侧门");
    private DoorServer server;

    @Before
    public void startServer() throws Exception {
        server = Driver.startServer();
    }

    @After
    public void stopServer() {
        // Runs ButterKnife's pending re-enable of clicks, which is static and outlives the test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Logs in first, so the stored token is valid when MainActivity sends its first request, then
     * waits for that request to finish.
     */
    private ActivityController<MainActivity> loggedInMain() throws Exception {
        Driver.login(ACCOUNT, PASSWORD);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitForReply());
        return controller;
    }

    @Test
    public void newUserLogsInAndSeesKeysOnResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(waitForReply());
        View btnLogin = main.findViewById(R.id.btn_Login);
        assertEquals(View.VISIBLE, btnLogin.getVisibility());
        assertTrue(Driver.login(ACCOUNT, PASSWORD).isFinishing());
        // Pause and resume make MainActivity query again, now with the token stored by the login.
        controller.pause().resume();
        assertTrue(waitForReply());
        assertEquals(View.GONE, btnLogin.getVisibility());
        assertEquals(ALL, rows(main));
        assertEquals("张三", ((TextView) main.findViewById(R.id.text_user_name)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        // The empty password is refused before any request is sent; "wrong" reaches the server,
        // whose alertMessage is expected as the toast.
        assertFalse(Driver.login(ACCOUNT, "").isFinishing());
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(Driver.login(ACCOUNT, "wrong").isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // The login flag is stored only on statusCode 1, so neither attempt may set it.
        assertFalse(SharedUtil.getBoolean("login"));
    }

    @Test
    public void headTextShowsCommunityWhileHeaderIsFirst() throws Exception {
        MainActivity main = loggedInMain().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TextView headText = main.findViewById(R.id.head_text);
        // Brings the second row, a lock, to the top; the head text is then expected empty.
        list.scrollBy(0, list.getChildAt(1).getTop());
        assertEquals("", headText.getText().toString());
        list.scrollBy(0, list.getChildAt(2).getTop());
        assertEquals("翠湖小区", headText.getText().toString());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_setting).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = loggedInMain().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Each pass advances the main looper by 50 ms and steps the drawer's scroller, one second
        // in total, so the open animation can finish.
        main.findViewById(R.id.location).performClick();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.left_linear)));
        main.findViewById(R.id.tv_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("设置", setting.getTitle().toString());
    }

    @Test
    public void searchShowsMatchesUnderTheirHeaders() throws Exception {
        ActivityController<MainActivity> controller = loggedInMain();
        MainActivity main = controller.get();
        EditText search = main.findViewById(R.id.et_search_area_txt);
        View cleanWord = main.findViewById(R.id.clean_word);
        // Rows are read with no looper pass, so filtering is expected to happen as the text is
        // set.
        search.setText("西侧");
        assertEquals(Arrays.asList("# 锦绣家园", "西侧门"), rows(main));
        controller.pause().resume();
        assertTrue(waitForReply());
        search.setText("车库");
        assertEquals(Arrays.asList("# 翠湖小区", "车库"), rows(main));
        assertEquals(View.VISIBLE, cleanWord.getVisibility());
        search.setText("无此门");
        assertEquals(0, rows(main).size());
        // An editor action with nothing matched is expected to show the 暂无相关数据 toast.
        search.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("暂无相关数据", ShadowToast.getTextOfLatestToast());
        cleanWord.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, cleanWord.getVisibility());
        assertEquals(ALL, rows(main));
    }

    private static void touch(View slide, int action, float x) {
        // Down time and event time are 0 and y is 5; the slide view reads only the x coordinate
        // and the action.
        slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }

    @Test
    public void slidingToTheEndOpensTheDoor() throws Exception {
        MainActivity main = loggedInMain().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Child 1 is the first lock row, just below the first header.
        ViewGroup slide = list.getChildAt(1).findViewById(R.id.slide_to_unlock);
        View thumb = slide.getChildAt(0);
        String token = SharedUtil.getString("accessToken");

        // x = 5 lies on the thumb at the left end, so the drag is accepted and list scrolling is
        // expected off while it lasts.
        touch(slide, MotionEvent.ACTION_DOWN, 5);
        assertFalse(list.getLayoutManager().canScrollVertically());
        // Moving to the full width clamps the thumb at the track's end: with a 300-wide track and
        // a 60-wide thumb, 300 − 5 = 295 clamps to 240.
        touch(slide, MotionEvent.ACTION_MOVE, slide.getWidth());
        touch(slide, MotionEvent.ACTION_UP, slide.getWidth());
        assertTrue(list.getLayoutManager().canScrollVertically());
        // Release does not reset the thumb on unlock; it is expected back at 0 only after the open
        // reply.
        assertEquals(slide.getWidth() - thumb.getWidth(), thumb.getTranslationX(), 0);
        assertTrue(waitForReply());
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // A successful open is expected to vibrate for 500 ms and to replace the stored token with
        // the one the reply issues.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertNotEquals(token, SharedUtil.getString("accessToken"));
        assertEquals(0, thumb.getTranslationX(), 0);

        // With the server down, the same slide must fail, reset the thumb and show the
        // system_error toast.
        server.stop();
        touch(slide, MotionEvent.ACTION_DOWN, 5);
        touch(slide, MotionEvent.ACTION_MOVE, slide.getWidth());
        touch(slide, MotionEvent.ACTION_UP, slide.getWidth());
        Driver.waitFor(() -> thumb.getTranslationX() == 0);
        assertEquals(main.getString(R.string.system_error), ShadowToast.getTextOfLatestToast());
    }
}
