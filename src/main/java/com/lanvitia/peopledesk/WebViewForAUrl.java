package com.lanvitia.peopledesk;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the "URL" extra in a web view titled by "Title". DOWNLOAD_FLAG offers a download of the
 * page into Downloads/app name/PATH. TYPE TERMS_CONDITIONS or APPROVAL offers an accept button
 * that returns RESULT_OK. Links of other schemes (app redirects) open outside.
 */
public class WebViewForAUrl extends AppCompatActivity {

    private WebView webView;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_for_a_url);
        webView = findViewById(R.id.webview);
        final ProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_download = findViewById(R.id.tv_download);
        TextView tv_accept = findViewById(R.id.tv_accept);

        Intent intent = getIntent();
        if (intent.getStringExtra("URL") != null) {
            url = intent.getStringExtra("URL").trim();
        }
        String title = intent.getStringExtra("Title");
        if (title == null) {
            title = intent.getStringExtra("TITLE");
        }
        tv_title.setText(title == null ? "" : title);
        String type = intent.getStringExtra("TYPE");
        boolean isAccept = "TERMS_CONDITIONS".equals(type) || "APPROVAL".equals(type);
        tv_accept.setVisibility(isAccept ? View.VISIBLE : View.GONE);
        tv_download.setVisibility(intent.getBooleanExtra("DOWNLOAD_FLAG", false) ? View.VISIBLE : View.GONE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);

        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void download() {
        try {
            String fileName = URLUtil.guessFileName(url, null, null);
            String path = getIntent().getStringExtra("PATH");
            String folder = getString(R.string.app_name) + (path == null || path.equals("") ? "" : "/" + path);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + "/" + fileName);
            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            manager.enqueue(request);
            Toast.makeText(this, R.string.act_download_success, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
