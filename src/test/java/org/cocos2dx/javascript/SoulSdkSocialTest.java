/*
 * Checks the QQ and WeChat paths from the game screen: SoulSdk's login and share calls go out as
 * intents to those apps' packages, and the answers that come back through onActivityResult or
 * WXEntryActivity become JavaScript calls, read with js(prefix). install() decides per test
 * whether an app's package counts as installed, so tests first check what happens without it.
 * isJumpToWXActivity marks a pending trip to WeChat, and WXEntryActivity clears it when an answer
 * arrives.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppRun.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Constants;
import com.valvano.moli.wxapi.WXEntryActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** QQ and WeChat login and share, answers back to the game's JavaScript. */
@RunWith(RobolectricTestRunner.class)
public class SoulSdkSocialTest extends GameShellRun {

    /**
     * Builds a QQ result intent; each one carries error code 110 and the message denied, which
     * only the error result passes on to JS.
     */
    private static Intent qq(String result, String response) {
        return new Intent().putExtra(Constants.KEY_RESULT, result).putExtra(Constants.KEY_RESPONSE, response)
                .putExtra(Constants.KEY_ERROR_CODE, 110).putExtra(Constants.KEY_ERROR_MESSAGE, "denied");
    }

    @Test
    public void qqLoginAnswersComeThroughActivityResult() {
        install("com.tencent.mobileqq");
        LaunchActivity a = launchGame();
        SoulSdk.qqLogin();
        IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", sent.intent.getPackage());
        assertEquals(Constants.REQUEST_LOGIN, sent.requestCode);

        // Error, cancel and complete in turn: the error passes code and msg, the cancel sends only
        // msg cancel, and the complete passes the response JSON unchanged.
        a.onActivityResult(Constants.REQUEST_LOGIN, Activity.RESULT_OK, qq(Constants.RESULT_ERROR, null));
        a.onActivityResult(Constants.REQUEST_LOGIN, Activity.RESULT_CANCELED, qq(Constants.RESULT_CANCEL, null));
        a.onActivityResult(Constants.REQUEST_LOGIN, Activity.RESULT_OK, qq(Constants.RESULT_COMPLETE, "{\"openid\":\"o1\"}"));
        assertEquals(asList("qqCallFail({\"code\":110,\"msg\":\"denied\"})", "qqCallFail({\"msg\":\"cancel\"})",
                "qqCall({\"openid\":\"o1\"})"), js("qq"));
        // the QQ handler hears of the result before the framework does
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        int qqAt = -1, frameworkAt = -1;
        for (int i = 0; i < items.size(); i++) {
            // The first QQ handler line and the first framework line for request 11101 are found
            // separately, and the handler's must come first.
            if (qqAt < 0 && items.get(i).msg.startsWith("onActivityResultData 11101")) qqAt = i;
            if (frameworkAt < 0 && items.get(i).msg.startsWith("onActivityResult 11101")) frameworkAt = i;
        }
        assertTrue(qqAt >= 0 && qqAt < frameworkAt);
    }

    @Test
    public void qqImageShareFromAssetsAndFile() throws Exception {
        // External storage is mounted so that the share copies can go to the external cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LaunchActivity a = launchGame();
        File pic = new File(a.getCacheDir(), "t3pic.png");
        Files.write(pic.toPath(), new byte[] {1, 2, 3});
        SoulSdk.shareImageByQQ("share.png");
        // Without the QQ package installed, sharing starts nothing.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        install("com.tencent.mobileqq");
        SoulSdk.shareImageByQQ("share.png");
        SoulSdk.shareImageByQQ2(pic.getPath());
        for (String name : new String[] {"t3pic.png", "share.png"}) { // newest first
            IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Constants.REQUEST_QQ_SHARE, sent.requestCode);
            // Each share copies its image, whether asset or file, into the external cache under
            // its own name and passes that copy's path; the copy must not be empty.
            File copy = new File(sent.intent.getStringExtra("imageLocalUrl"));
            assertEquals(new File(a.getExternalCacheDir(), name), copy);
            assertTrue(copy.length() > 0);
        }
        // the file rewritten since its last share: the new content is shared
        Files.write(pic.toPath(), new byte[] {4, 5});
        // The modified time is moved 1 s ahead so the file counts as newer than its earlier copy;
        // the shared bytes must then be the new {4, 5}.
        assertTrue(pic.setLastModified(System.currentTimeMillis() + 1000));
        SoulSdk.shareImageByQQ2(pic.getPath());
        String shared = shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("imageLocalUrl");
        assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(new File(shared).toPath()));
        a.onActivityResult(Constants.REQUEST_QQ_SHARE, Activity.RESULT_OK, qq(Constants.RESULT_COMPLETE, "{\"ret\":0}"));
        assertEquals(asList("qqShareCall({\"ret\":0})"), js("qq"));
    }

    /**
     * Plays WeChat answering: the flag is set as if the game had gone to WeChat, WXEntryActivity
     * gets the response type, code and strings, and it must finish and clear the flag.
     */
    private static void answer(int type, int errCode) {
        SoulSdk.isJumpToWXActivity = true;
        Activity entry = launch(new Intent(app(), WXEntryActivity.class).putExtra(BaseResp.EXTRA_TYPE, type)
                .putExtra(BaseResp.EXTRA_ERR_CODE, errCode).putExtra(BaseResp.EXTRA_ERR_STR, "e" + errCode)
                .putExtra(BaseResp.EXTRA_CODE, "c1"));
        assertTrue(entry.isFinishing());
        assertFalse(SoulSdk.isJumpToWXActivity);
    }

    @Test
    public void weChatLoginAndAnswers() {
        launchGame();
        SoulSdk.wxLogin();
        // Without WeChat installed, login starts nothing, leaves the flag false and sends JS the
        // not-installed failure, first in the list below.
        assertNull(nextStarted());
        assertFalse(SoulSdk.isJumpToWXActivity);

        install("com.tencent.mm");
        SoulSdk.wxLogin();
        assertEquals("com.tencent.mm", nextStarted().getPackage());
        assertTrue(SoulSdk.isJumpToWXActivity);
        // Type 1 is a login answer: code 0 passes the auth code c1, and any other code passes the
        // code with its string e<code>.
        for (int code : new int[] {0, -2, -4, -1}) {
            answer(1, code);
        }
        answer(2, 0);
        // Type 2 is a share answer: 0 gives weChatShareCall, while -2 adds no weChat call to the
        // list.
        answer(2, -2);
        assertEquals(asList("weChatFailCall({\"code\":\"-1\",\"msg\":\"wxApp is not installed\"})",
                "weChatCall({\"code\":\"c1\"})", "weChatFailCall({\"code\":-2,\"msg\":\"e-2\"})",
                "weChatFailCall({\"code\":-4,\"msg\":\"e-4\"})", "weChatFailCall({\"code\":-1,\"msg\":\"e-1\"})",
                "weChatShareCall({\"code\":0,\"msg\":\"e0\"})"), js("weChat"));
    }

    @Test
    public void weChatSharesGoToChatOrMomentsByFlag() throws Exception {
        LaunchActivity a = launchGame();
        install("com.tencent.mm");
        File pic = new File(a.getCacheDir(), "t3pic.png");
        Files.copy(a.getAssets().open("share.png"), pic.toPath());
        SoulSdk.shareMessageByWeChat("", 0);
        SoulSdk.shareImageByWeChat("missing.png", 0);
        // Empty text and a missing asset start nothing and leave the flag false.
        assertNull(nextStarted());
        assertFalse(SoulSdk.isJumpToWXActivity);

        SoulSdk.shareImageByWeChat("share.png", 0);
        SoulSdk.shareImageByWeChat2(pic.getPath(), 1);
        SoulSdk.shareMessageByWeChat("hi", 1);
        SoulSdk.shareMessageByWeChat("hi", 0);
        for (String want : new String[] {"text0", "text1", "img1", "img0"}) { // newest first
            Intent sent = nextStarted();
            assertEquals("com.tencent.mm", sent.getPackage());
            // Each request's transaction starts with text or img, and its scene follows the flag:
            // 0 is the chat session and 1 the timeline; e.g. img1, the file share, goes to the
            // timeline.
            assertTrue(sent.getStringExtra(BaseResp.EXTRA_TRANSACTION).startsWith(want.substring(0, want.length() - 1)));
            assertEquals(want.endsWith("0") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline,
                    sent.getIntExtra(BaseResp.EXTRA_SCENE, -1));
        }
        assertTrue(SoulSdk.isJumpToWXActivity);
    }
}
