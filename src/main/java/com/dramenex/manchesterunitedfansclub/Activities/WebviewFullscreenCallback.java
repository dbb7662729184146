/*
 * Switches the window of WebviewActivity in and out of fullscreen when the video-capable
 * WebChromeClient reports a change. Entering sets FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON and dims
 * the system bars with low-profile mode. Leaving clears exactly those two flags and restores
 * normal system UI, while other window flags stay as they were.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.dramenex.manchesterunitedfansclub.CustomClass.VideoEnabledWebChromeClient;

class WebviewFullscreenCallback implements VideoEnabledWebChromeClient.ToggledFullscreenCallback
{
    final WebviewActivity webviewActivity;

    WebviewFullscreenCallback(WebviewActivity webviewActivity)
    {
        this.webviewActivity = webviewActivity;
    }

    @Override
    public void toggledFullscreen(boolean fullscreen)
    {
        if (fullscreen)
        {
            WindowManager.LayoutParams attrs = webviewActivity.getWindow().getAttributes();
            // The current attributes are read, changed with |= and written back, so only these two
            // bits are added to whatever flags were already set.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            webviewActivity.getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                // Low-profile mode needs API 14 or later, hence the version check.
                webviewActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } else
        {
            WindowManager.LayoutParams attrs = webviewActivity.getWindow().getAttributes();
            // &= ~flag clears only that bit and keeps any other window flags set.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            webviewActivity.getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                webviewActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }

    }
}
