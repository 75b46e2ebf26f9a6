/*
 * Static helpers that show files and images in views and move picked content into local files.
 * loadImage checks the string's suffix or prefix and then shows a fixed icon, loads a local file
 * through the default Picasso, or loads a URL. URLs that contain the app domain go through a
 * Picasso instance that is built lazily, held in a static field and reused by later calls.
 * getContentOutputUri builds a target file Uri in the external cache, and convertContentUriToFile
 * can then fill it from a content Uri. The remaining methods write bitmaps to temp files, probe a
 * URL's content type, report sizes and open a zoom dialog that reuses loadImage.
 */
package com.lanvitia.peopledesk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.app.TLSSocketFactory;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.views.TouchImageView;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import okhttp3.OkHttpClient;

public class ImageUtils {
    /**
     * Built on the first app-domain load and reused afterwards; its OkHttp client gets the TLS
     * setup from enableTls12OnPreLollipop only at that build.
     */
    private static Picasso mPicasso;

    /**
     * Matching is case-sensitive, so "A.PDF" falls through to a URL load. Suffix checks run before
     * the "/data" and domain checks, so "/data/x/report.pdf" shows the PDF icon and is never
     * loaded. ".xls" is tested before ".xlsx", but "a.xlsx" does not end with ".xls", so it still
     * reaches its own branch.
     */
    public static void loadImage(Activity activity, ImageView imageView, String profileImage, boolean is_add_placholder, boolean is_hide) {
        if (profileImage != null && !profileImage.equals("")) {
            // Needed because a previous call with is_hide on the same view sets it to GONE.
            imageView.setVisibility(View.VISIBLE);
            if (profileImage.endsWith(".pdf")) {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_pdf_new));
            } else if (profileImage.endsWith(".csv")) {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_csv));
            } else if (profileImage.endsWith(".xls")) {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_xls));
            } else if (profileImage.endsWith(".xlsx")) {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_xlsx));
            } else if (profileImage.endsWith(".txt")) {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_txt));
            } else if (profileImage.startsWith("/data")) {
                Picasso.get().load(new File(profileImage)).into(imageView);
            } else if (profileImage.contains(NativeUtils.getAppDomain())) {
                if(mPicasso == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder = enableTls12OnPreLollipop(builder);
                    OkHttpClient client = builder.build();
                     // The activity passed on the first such call is the context given to
                     // Picasso.Builder.
                     mPicasso = new Picasso.Builder(activity).downloader(new OkHttp3Downloader(client)).indicatorsEnabled(false).build();
                }
                mPicasso.load(profileImage).into(imageView);
            } else {
                Picasso.get().load(profileImage).into(imageView);
            }
        } else {
            // For a null or empty string nothing changes unless a flag asks for it: with both
            // flags false, the view keeps its old image and visibility.
            if (is_add_placholder)
                imageView.setImageResource(R.drawable.profile_dummy);

            if (is_hide) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only API 19 to 21 (KITKAT up to but not including LOLLIPOP_MR1) get the custom socket
     * factory. If creating it throws, the trace is printed and the builder comes back unchanged,
     * so the client uses default sockets.
     */
    private static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                TLSSocketFactory tlsSocketFactory = new TLSSocketFactory();
                client.sslSocketFactory(tlsSocketFactory, tlsSocketFactory.getTrustManager());
            } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException | CertificateException | IOException exc) {
                exc.printStackTrace();
            }
        }
        return client;
    }

    public static void load64Image(Activity activity, ImageView imageView, String profileImage, boolean is_add_placholder, boolean is_hide) {
        if (profileImage != null && !profileImage.equals("")) {
            // Drops the first six characters before handing the rest on. A non-empty string
            // shorter than six characters makes substring throw StringIndexOutOfBoundsException.
            profileImage = profileImage.substring(6);
            RetailUtils.load64Image(activity, imageView, profileImage);
        } else {
            if (is_add_placholder)
                imageView.setImageResource(R.drawable.profile_dummy);

            if (is_hide) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    //Method for create public URI when selecting FILE
    public static Uri getContentOutputUri(Context context, Uri uri) {

        // getExternalCacheDir returns null when external storage is unavailable, and in that case
        // the method returns null.
        File outputDir = context.getExternalCacheDir();

        String fileName = "temp.pdf";

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            fileName = getContentTypeFileName(context, uri);
            // The MIME type is consulted only when no display name was found. If no branch
            // matches, fileName stays empty and the Uri names the cache directory itself.
            if (fileName.isEmpty()) {
                ContentResolver cR = context.getContentResolver();
                String type = cR.getType(uri);
                if(type != null) {
                    // "xlsx"/"spreadsheetml" must be tested before "xls", since "xlsx" also
                    // contains "xls" and would otherwise get the .xls name.
                    if (type.contains("pdf")) {
                        fileName = "temp_file.pdf";
                    } else if (type.contains("xlsx") || type.contains("spreadsheetml")) {
                        fileName = "temp_file.xlsx";
                    } else if (type.contains("xls") || type.contains("ms-excel")) {
                        fileName = "temp_file.xls";
                    } else if (type.contains("txt") || type.startsWith("text/plain")) {
                        fileName = "temp_file.txt";
                    } else if (type.contains("csv")) {
                        fileName = "temp_file.csv";
                    }
                }
            }
        }
        Uri photoUri = null;
        if (outputDir != null)
            photoUri = Uri.fromFile(new File(outputDir.getPath(), fileName));
        return photoUri;
    }

    /**
     * Prefers the provider's DISPLAY_NAME and otherwise uses the last segment of the Uri path. For
     * example, path "/docs/report.csv" with no display name gives "report.csv". "." and ".."
     * become empty so getContentOutputUri falls back to the MIME type.
     */
    private static String getContentTypeFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                // Closed in finally so the cursor is released even if reading the column throws.
                if (cursor != null)
                    cursor.close();
            }
        }

        if (result == null) {
            result = uri.getPath();
        }
        int cut = result.lastIndexOf('/');
        if (cut != -1) {
            result = result.substring(cut + 1);
        }
        if (result.equals(".") || result.equals("..")) {
            result = "";
        }
        return result;
    }

    /**
     * Content Uris ask the resolver. Other Uris derive the type from the extension, and the result
     * is null when the extension is unknown.
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeType = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            // The regex removes every character outside letters, digits, _ . - ( ) %, including
            // '/', because getFileExtensionFromUrl returns "" for names containing other
            // characters. For example, "/x/my file.pdf" becomes "xmyfile.pdf", which gives "pdf".
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath()
                    .replaceAll("[^a-zA-Z_0-9\\.\\-\\(\\)\\%]", ""));
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }
        return mimeType;
    }

    public static File convertUriToFile(Uri takenPhotoUri) {
        // The Uri must be an absolute file: Uri; File(URI) throws IllegalArgumentException for any
        // other scheme.
        return new File(URI.create(takenPhotoUri.toString()));
    }

    public static long getFileLengthInKb(File file) {
        if (file.exists()) {
            // Integer division truncates: 1023 bytes gives 0 and 1500 gives 1. A missing file also
            // gives 0.
            return (file.length() / 1024);
        } else {
            return 0;
        }
    }

    /**
     * Copies the stream in 1 KB chunks into the file named by destinationUri, which must be a
     * file: Uri. On IOException the trace is printed and destinationUri is still returned, so the
     * return value does not show whether the copy completed.
     */
    public static Uri convertContentUriToFile(Activity activity, Uri uri, Uri destinationUri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(new File(URI.create(destinationUri.toString())));
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            System.out.println("Done!");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return destinationUri;
    }

    /**
     * getHeaderField connects and performs network I/O, so on Android this must run off the main
     * thread. It returns false for a malformed URL (MalformedURLException is an IOException), a
     * missing header or a non-image type.
     */
    public static boolean checkIsImage(String imagePath) {
        try {
            URL url = new URL(imagePath);
            String contentType = null;
            URLConnection connection = url.openConnection();
            try {
                contentType = connection.getHeaderField("Content-Type");
            } finally {
                // Disconnects in finally so the connection is released even if reading the header
                // throws.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            return contentType != null && contentType.startsWith("image/");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Decodes the bytes, then writes them as PNG to a new uniquely named temp file in the app
     * cache. The quality value 100 has no effect for the lossless PNG format. The result is the
     * file path, or "" if any step fails.
     */
    public static String convertImageByteToFile(Activity activity, byte[] img, String path) {
        String filePath = "";
        Bitmap bmp = BitmapFactory.decodeByteArray(img, 0, img.length);
        File newFile = null;
        String fileName = "";
        try {
            // path is the temp-file prefix; createTempFile throws IllegalArgumentException when it
            // is shorter than three characters, and that exception is not caught here.
            newFile = File.createTempFile(path, ".png", activity.getCacheDir());
            fileName = newFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // If temp creation failed, fileName is still "" and this open throws; the catch below
            // then leaves filePath as "".
            FileOutputStream out = new FileOutputStream(fileName);
            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            filePath = fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Same flow as convertImageByteToFile but for an existing Bitmap, written as JPEG at quality
     * 30 to keep files small; the prefix must again be at least three characters.
     */
    public static String convertBitmapToFile(Activity activity, Bitmap bmp, String path) {
        String filePath = "";
        File newFile = null;
        String fileName = "";
        try {
            newFile = File.createTempFile(path, ".jpeg", activity.getCacheDir());
            fileName = newFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream out = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 30, out);
            out.flush();
            out.close();
            filePath = fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Opens only for non-empty strings without a document suffix, and loads the image with neither
     * placeholder nor hiding.
     */
    public static void popupImage(Activity activity, String item) {
        if (item != null && !item.equals("") && !item.endsWith(".pdf") && !item.endsWith(".xls") && !item.endsWith(".xlsx")
                && !item.endsWith(".txt") && !item.endsWith(".csv")) {
            final Dialog dialog = new Dialog(activity, R.style.MyDialog_TRANSPARENT);
            dialog.setContentView(R.layout.dialog_imageview);
            dialog.setTitle("");
            TouchImageView iv_profile_pic_zoom = (TouchImageView) dialog.findViewById(R.id.iv_profile_pic_zoom);
            ImageUtils.loadImage(activity, iv_profile_pic_zoom, item, false, false);
            ImageView iv_profile_pic_close = (ImageView) dialog.findViewById(R.id.iv_profile_pic_close);
            iv_profile_pic_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon is the only dismiss action wired here.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * When NativeUtils.isGreaterThanAndroid10Api29() holds, the result is a temp folder named
     * after the app_name string under public Downloads. getExternalStoragePublicDirectory does not
     * create that folder, so callers must create it themselves. Otherwise the result is the
     * external cache dir, which may be null.
     */
    public static File getTempFileDirectory(Context context) {
        File outputDir = null;
        if (NativeUtils.isGreaterThanAndroid10Api29()) {
            outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + context.getString(R.string.app_name) + "/temp");
        } else {
            outputDir = context.getExternalCacheDir();
        }
        return outputDir;
    }
}
