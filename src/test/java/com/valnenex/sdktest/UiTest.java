package com.valnenex.sdktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.ImageUtils;
import com.welvotia.sdk.dialog.DywVivoKeFuDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Screens: float button and customer service, own-platform notice and login. */
public class UiTest extends SdkTestBase {

    private List<Button> floatButtons() {
        return views(activity.findViewById(android.R.id.content), Button.class);
    }

    private String loadedUrl() {
        return shadowOf(views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
    }

    @Test
    public void floatButtonOpensTheServiceDialogAndItsRowsWork() {
        loginVivo();
        await(() -> floatButtons().size() == 1 && !ImageUtils.getStringKeyForValue(activity, "valnenex_kfaddress_phonenum").isEmpty());
        Button button = floatButtons().get(0);
        Drawable normal = button.getBackground().getCurrent();
        button.setPressed(true);
        assertTrue(normal instanceof BitmapDrawable && button.getBackground().getCurrent() instanceof BitmapDrawable);
        assertNotSame(normal, button.getBackground().getCurrent());
        button.setPressed(false);
        button.performClick();
        DywVivoKeFuDialog dialog = (DywVivoKeFuDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(texts(root).contains("400-800-1001"));
        assertTrue(texts(root).contains("1.5.2"));
        View qqRow = root.findViewById(id("dyw_vivo_kefu_qqonline_layout_dialog"));
        assertEquals(View.VISIBLE, qqRow.getVisibility());
        Set<Integer> colours = new HashSet<Integer>();
        for (String art : new String[]{"button_left", "logo", "button_right"}) {
            ImageView image = (ImageView) root.findViewById(id("dyw_vivo_dialog_logo_title_bar_" + art));
            colours.add(((GradientDrawable) image.getDrawable()).getColor().getDefaultColor());
        }
        assertEquals(3, colours.size());

        root.findViewById(id("dyw_vivo_kefu_phone_layout_dialog")).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1001", dial.getDataString());
        root.findViewById(id("dyw_vivo_kefu_online_layout_dialog")).performClick();
        assertEquals(ImageUtils.getStringKeyForValue(activity, "valnenex_kfaddress_url"), loadedUrl());
        ShadowDialog.getLatestDialog().dismiss();

        qqRow.performClick();
        await(() -> "请安装QQ".equals(ShadowToast.getTextOfLatestToast()));
        install("com.tencent.mobileqq");
        qqRow.performClick();
        assertEquals("http://127.0.0.1:18765/kf/qq?game_id=1001", loadedUrl());
        ShadowDialog.getLatestDialog().dismiss();

        ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_phonenum", "");
        root.findViewById(id("dyw_vivo_kefu_phone_layout_dialog")).performClick();
        await(() -> "敬请期待".equals(ShadowToast.getTextOfLatestToast()));
        root.findViewById(id("dyw_vivo_dialog_logo_title_bar_button_right")).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hiddenFloatWindowShowsNoButton() throws Exception {
        server.game("1001").hideWindow = 1;
        int asked = requests("/sdk/vivo/float");
        loginVivo();
        awaitRequest("/sdk/vivo/float", asked + 1);
        Thread.sleep(200);
        await(() -> true);
        assertTrue(floatButtons().isEmpty());
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private View loginDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void ownPlatformLoginShowsTheNoticeThenLogsInAndOut() {
        init("1");
        awaitEvent("plugin:34");
        sdk().sdkLogin(activity);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("欢迎来到游戏1001"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> views(loginDialog(), EditText.class).size() == 2);
        List<EditText> fields = views(loginDialog(), EditText.class);
        Button login = views(loginDialog(), Button.class).get(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        fields.get(0).setText("13800138000");
        login.performClick();
        await(() -> "账号或密码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        fields.get(1).setText("secret");
        login.performClick();
        await(() -> token != null);
        assertEquals("13800138000", token.getUsername());
        assertFalse(dialog.isShowing());
        assertFalse(events.contains("cancel"));

        sdk().checkDywBindPhoneState(activity, code -> events.add("phone:" + code));
        awaitEvent("phone:10000");
        sdk().sdkLogout(activity);
        awaitEvent("logout:-81");
        assertNull(DywBaseInfo.gSessionObj);
        assertNull(token.getToken());
        assertFalse(DywAPI.getInstance().dywIsLogined(activity));
    }

    @Test
    public void closingTheLoginGivesTheGameLoginCancel() {
        server.game("1001").noticeTitle = null;
        init("1");
        awaitEvent("plugin:34");
        sdk().sdkLogin(activity);
        await(() -> ShadowDialog.getLatestDialog() != null && views(loginDialog(), EditText.class).size() == 2);
        ShadowDialog.getLatestDialog().cancel();
        awaitEvent("cancel");
        assertNull(token);
    }
}
