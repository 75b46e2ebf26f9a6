/*
 * A chat screen where the user talks to a remote bot by typing or speaking, and the bot's replies
 * are shown in a list and read aloud. Each message, whether typed, spoken or sent automatically,
 * is first added to the shared dataResponses list as a user entry. It is then posted as JSON
 * through callPostApi, whose success callback appends the bot's responses to the same list. The
 * callback also decrypts the reply text and hands it to the TextToSpeech engine. The engine is
 * created in onCreate and again in onRestart, because onStop shuts it down. After a two-second
 * splash animation, the screen reveals the chat and sends "Hi" on its own.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.app.LanvitiaApplication;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallbackForHackathon;
import com.lanvitia.peopledesk.utils.LanvitiaCipher;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BotActivity extends LanvitiaBaseActivity implements TextToSpeech.OnInitListener {

    /**
     * Request code that ties the speech recognizer launched in promptSpeechInput to its result in
     * onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    NestedScrollView sv_parent;
    LinearLayout ll_scroll_view;
    RelativeLayout rl_bottom_action;
    ImageView iv_gif_animation, iv_voice_message, iv_bot_loading_message, iv_sent_button;
    RecyclerView rv_bot_messages;
    BotListAdapter chatBotAdapter;
    /**
     * Backing list shared with BotListAdapter, holding both user echoes (isUser "Y") and bot
     * responses in display order. Every add must be followed by a notify call, or the RecyclerView
     * goes out of step.
     */
    List<BotResponse.Response> dataResponses = new ArrayList<>();
    /**
     * Set only by the language dialog; promptSpeechInput reads it to pick the recognition
     * language.
     */
    boolean isTamil = false;
    EditText et_bot_message;
    /**
     * Seconds since the epoch, taken once in initViews and placed at the end of the converse URL,
     * so every message of one screen session goes to the same path. For example, 1700000000123 ms
     * becomes "1700000000".
     */
    String timeStamp = "";
    LanvitiaRestDataHelper lanvitiaDataHelper;
    LanvitiaCipher lanvitiaCipher;
    boolean isOffline = false;
    private TextToSpeech ttstartspeak;
    /**
     * Set by fileDownload and read later in onRequestPermissionsResult, since the permission
     * callback does not carry the link itself.
     */
    String url = "";
    TextView tv_user_name, tv_lang;
    View vw_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_bot);
        // The activity is its own OnInitListener, so speech setup finishes later in onInit, not
        // here.
        ttstartspeak = new TextToSpeech(BotActivity.this, this);
    }

    @Override
    protected void onStop() {
        // The engine is shut down on every stop and rebuilt in onRestart, so speakOut always uses
        // a live instance after the screen returns.
        if (ttstartspeak != null) {
            ttstartspeak.stop();
            ttstartspeak.shutdown();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ttstartspeak = new TextToSpeech(BotActivity.this, this);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("");

        // ISOFFLINE counts as true only for the exact extra "Y"; when the extra is missing, it
        // stays false.
        if (getIntent() != null && getIntent().getStringExtra("ISOFFLINE") != null) {
            isOffline = getIntent().getStringExtra("ISOFFLINE").equals("Y");
        }

        ll_scroll_view = findViewById(R.id.ll_scroll_view);
        lanvitiaDataHelper = new LanvitiaRestDataHelper(BotActivity.this);
        lanvitiaCipher = new LanvitiaCipher();
        sv_parent = findViewById(R.id.sv_parent);
        rl_bottom_action = findViewById(R.id.rl_bottom_action);
        iv_gif_animation = findViewById(R.id.iv_gif_animation);
        iv_voice_message = findViewById(R.id.iv_voice_message);
        rv_bot_messages = findViewById(R.id.rv_bot_messages);
        iv_bot_loading_message = findViewById(R.id.iv_bot_loading_message);
        iv_sent_button = findViewById(R.id.iv_sent_button);
        et_bot_message = findViewById(R.id.et_bot_message);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_lang = findViewById(R.id.tv_lang);
        vw_bottom = findViewById(R.id.vw_bottom);

        // Nested scrolling is turned off on the outer NestedScrollView and on for the RecyclerView
        // inside it, so the two do not both handle the same gesture.
        sv_parent.setNestedScrollingEnabled(false);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_bot_messages.setLayoutManager(llm);
        chatBotAdapter = new BotListAdapter(this, dataResponses);
        rv_bot_messages.setAdapter(chatBotAdapter);
        rv_bot_messages.setNestedScrollingEnabled(true);
        // The chat and input bar start hidden while the GIF plays; the startup thread below
        // reveals them.
        sv_parent.setVisibility(View.GONE);
        rl_bottom_action.setVisibility(View.GONE);
        iv_gif_animation.setVisibility(View.VISIBLE);
        Glide.with(BotActivity.this).load(R.drawable.sample).into(iv_gif_animation);

        iv_voice_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });


        tv_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        timeStamp = String.valueOf((System.currentTimeMillis() / 1000));
        tv_user_name.setText("Hi! " + LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_name"));

        // Swaps the mic button for the send button as soon as the field has any character. If the
        // field is emptied, the mic comes back, so exactly one of the two is visible.
        et_bot_message.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    iv_sent_button.setVisibility(View.VISIBLE);
                    iv_voice_message.setVisibility(View.GONE);

                } else {
                    iv_sent_button.setVisibility(View.GONE);
                    iv_voice_message.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_sent_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before sending, but an input of only spaces still shows the
                // send button and so sends an empty message.
                callAPI(et_bot_message.getText().toString().trim());
                et_bot_message.setText("");
            }
        });
        // Waits two seconds off the main thread. The UI work is posted from finally, so the chat
        // is still revealed and "Hi" still sent if the sleep is interrupted.
        Thread myThread = new Thread(new Runnable() {


            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Hide the splash animation and reveal the chat, then greet the bot
                    runOnUiThread(new Runnable() {
                        public void run() {
                            iv_gif_animation.setVisibility(View.GONE);
                            rl_bottom_action.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(LanvitiaApplication.getContext(), R.anim.up_from_bottom);
                            ViewGroup viewGroup = findViewById(R.id.sv_parent);
                            viewGroup.startAnimation(animation);
                            viewGroup.setVisibility(View.VISIBLE);
                            // Sends the greeting through the normal path, so it appears as a user
                            // message and starts the first bot reply.
                            callAPI("Hi");
                        }
                    });
                }
            }
        });

        myThread.start();


    }

    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Tamil forces the "ta-IN" language tag. Otherwise the device's default Locale is passed.
        if (isTamil) {
             intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                   "ta-IN");
        } else {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.getDefault());
        }
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));

        // If no app can handle speech recognition, a toast is shown instead of a crash.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {

                // A cancelled recognition or one with no data is ignored. Otherwise only the
                // first, most likely transcription is sent, as if typed.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    callAPI(result.get(0));

                }
                break;
            }

        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Builds the {"type":"text","text":msg} body, echoes msg into the list as a user entry, then
     * posts. The echo is inserted at index size-1, so with 4 items already present it lands at
     * index 4.
     */
    private void callAPI(String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "text");
            jsonObject.put("text", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BotResponse botResponse = new BotResponse();
        BotResponse.Response response = botResponse.new Response();
        response.setType("text");
        response.setText(msg);
        response.setIsUser("Y");
        dataResponses.add(response);

        // The post runs before the insert notification. The adapter still sees the echo first,
        // because the bot's responses are added later, in the async callback.
        callPostApi(jsonObject);

        chatBotAdapter.notifyItemInserted(dataResponses.size() - 1);

        sv_parent.smoothScrollTo(0, sv_parent.getChildCount() - 1);
        sv_parent.fullScroll(View.FOCUS_DOWN);

    }

    /**
     * Sends either a reply chosen from the item at pos or, when msg is empty, the employee id. In
     * the empty case, the id is encrypted and has its "=" changed to "~" and "/" to "?". For
     * example, "ab/c=" becomes "ab?c~", which onSuccess reverses. An empty msg is not echoed into
     * the chat.
     */
    public void sendUserId(String msg, int pos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "text");
            // The replacement "\\?" in replaceAll gives a literal "?", because the backslash
            // escapes it in the replacement string.
            if (msg.equals("")) {
                jsonObject.put("text", lanvitiaCipher.encryptForBot(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_emp_id")).replaceAll("=", "~").replaceAll("/", "\\?"));
            } else {
                jsonObject.put("text", msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!msg.equals("")) {
            BotResponse botResponse = new BotResponse();
            BotResponse.Response response = botResponse.new Response();
            response.setType("text");
            response.setText(msg);
            response.setIsUser("Y");
            dataResponses.add(response);
            chatBotAdapter.notifyDataSetChanged();
            sv_parent.fullScroll(View.FOCUS_DOWN);
        }
        // pos must be a valid index into dataResponses, or this throws. The item is marked before
        // the post, whatever the request's outcome.
        dataResponses.get(pos).setApiCallingStatus("Y");

        callPostApi(jsonObject);


    }

    /**
     * Language picker. The check icon shows the current choice, and tapping a row sets isTamil and
     * the header label. The dialog cannot be cancelled, so one of the two rows must be tapped to
     * close it.
     */
    void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_language);
        LinearLayout ll_tamil = dialog.findViewById(R.id.ll_tamil);
        LinearLayout ll_english = dialog.findViewById(R.id.ll_english);
        ImageView iv_engilsh = dialog.findViewById(R.id.iv_english_icon);
        ImageView iv_tamil = dialog.findViewById(R.id.iv_tamil_icon);
        if (isTamil) {
          iv_engilsh.setVisibility(View.GONE);
          iv_tamil.setVisibility(View.VISIBLE);
        } else {
            iv_engilsh.setVisibility(View.VISIBLE);
            iv_tamil.setVisibility(View.GONE);
        }
        ll_tamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                isTamil = true;
                tv_lang.setText("தமிழ்");
            }
        });

        ll_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                isTamil = false;
                tv_lang.setText("English");
            }
        });
        dialog.show();
    }

    /**
     * Shows the loading GIF, hides the keyboard and posts the JSON without encryption to the
     * converse URL for this session's timeStamp.
     */
    private void callPostApi(JSONObject jsonObject) {
        iv_bot_loading_message.setVisibility(View.VISIBLE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                // hideSoftInputFromWindow needs a window token, so a throwaway View is used when
                // nothing has focus.
                if (view == null) {
                    view = new View(BotActivity.this);
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                iv_bot_loading_message.requestFocus();
            }
        });

        Glide.with(BotActivity.this).load(R.drawable.loading).into(iv_bot_loading_message);

        try {
            lanvitiaDataHelper.postWithOutEncryption(new String[]{"api/v1/bots/quess-chatbot/converse/" + timeStamp}, jsonObject, new LanvitiaDataCallbackForHackathon() {
                @Override
                public void onSuccess(BotResponse response) throws Exception {
                    // An empty response list leaves the loading GIF visible; only a non-empty
                    // reply or onFailure hides it.
                    if (response.getResponses().size() > 0) {
                        iv_bot_loading_message.setVisibility(View.GONE);
                        dataResponses.addAll(response.getResponses());
                        // The range starts where the new items begin. For example, with 3 items
                        // before and 2 new ones, size is 5 and the range is start 3, count 2.
                        chatBotAdapter.notifyItemRangeInserted(dataResponses.size() - response.getResponses().size(), response.getResponses().size());
                        sv_parent.fullScroll(View.FOCUS_DOWN);
                        StringBuilder msg = new StringBuilder();
                        for (int i = 0; i < response.getResponses().size(); i++) {
                            // When a response's text is empty or is the literal "employee_id", its
                            // message field is spoken instead, and only if the message is not
                            // empty. Each spoken part is decrypted after "~" is turned back to "="
                            // and "?" back to "/". Each part is placed on its own line.
                            if (response.getResponses().get(i).getText().equals("") || response.getResponses().get(i).getText().equals("employee_id")) {
                                if (!response.getResponses().get(i).getMessage().equals("")) {
                                    msg.append("\n");
                                    msg.append(lanvitiaCipher.decryptForBot(response.getResponses().get(i).getMessage().replaceAll("~", "=").replaceAll("\\?", "/")));
                                }
                            } else {
                                msg.append("\n");
                                msg.append(lanvitiaCipher.decryptForBot(response.getResponses().get(i).getText().replaceAll("~", "=").replaceAll("\\?", "/")));
                            }
                        }
                        // QUEUE_FLUSH in speakOut cuts off anything still being spoken, so only
                        // the newest reply is heard.
                        speakOut(msg.toString());
                    }
                }

                @Override
                public void onFailure(String title, String message) {
                    iv_bot_loading_message.setVisibility(View.GONE);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailureResponse(String title, String message) {

    }

    @Override
    public void onSuccessResponse(String request_code, String message) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
        if (isGranted) {
            // 113 is the code fileDownload passes to checkPermission, so only a granted download
            // permission with a stored url starts a download.
            if (requestCode == 113) {
                if (!url.equals("")) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                    // The file is saved as payslip.pdf under a Payslip folder, inside a folder
                    // named after the app in the public Downloads directory. A notification
                    // appears when it finishes.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + getString(R.string.app_name) + "/Payslip/payslip.pdf");
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    if (dm != null) {
                        dm.enqueue(request);
                    }
                }
            }
        }
    }

    /**
     * Stores the link first, because the download itself only starts in the permission callback.
     */
    public void fileDownload(String url) {
        this.url = url;
        checkPermission(113, this.downloadPermission);
    }

    /**
     * Speaks at 0.9 times normal rate. The message text itself serves as the utterance id, so the
     * progress log lines show what was spoken.
     */
    void speakOut(String msg) {
        ttstartspeak.setSpeechRate(0.90f);
        if (ttstartspeak != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, msg);
            ttstartspeak.speak(msg, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    @Override
    public void onInit(int initstatus) {
        if (initstatus == TextToSpeech.SUCCESS) {
            // Speech is set to English whatever isTamil holds. Missing data or an unsupported
            // language is only logged, and speaking is still attempted.
            int result = ttstartspeak.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }


            // The listener only logs the start and end of each utterance; errors are ignored.
            ttstartspeak.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onDone(String utteranceId) {
                    Log.d("END", "FINISHED: " + utteranceId);
                }

                @Override
                public void onError(String utteranceId) {
                }

                @Override
                public void onStart(String utteranceId) {
                    Log.d("START", "STARTED MUMBLING: " + utteranceId);
                }
            });
        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

}
