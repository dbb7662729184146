package com.dramenex.manchesterunitedfansclub.webview;

class ClickPlayTask implements Runnable {
    final PageStateClient client;

    ClickPlayTask(PageStateClient pageStateClient) {
        this.client = pageStateClient;
    }

    @Override
    public void run() {
        // on finish, let's try to click the play button
        client.activity2.webView.loadUrl("javascript:(function() { document.getElementsByClassName(\"play-wrapper\")[0].click()} )()");
    }
}
