package com.lanvitia.peopledesk.supportclass.audiorecoder;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvitia.peopledesk.R;

import java.io.File;

/**
 * Records one audio clip into the cache and returns its path as "AUDIO_URL" with RESULT_OK. The
 * AUDIO_URL it is given (the answer so far, a link or empty) can be played until a new clip is
 * recorded.
 */
public class AudioRecoderActivity extends AppCompatActivity {

    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    private String audioPath = "";
    private String recordedPath = "";
    private boolean isRecording = false;
    private TextView tv_record, tv_play, tv_submit;
    private Chronometer chronometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recoder);
        tv_record = findViewById(R.id.tv_record);
        tv_play = findViewById(R.id.tv_play);
        tv_submit = findViewById(R.id.tv_submit);
        chronometer = findViewById(R.id.chronometer);

        String given = getIntent().getStringExtra("AUDIO_URL");
        if (given != null && (given.startsWith("http") || new File(given).exists())) {
            audioPath = given;
        }
        tv_play.setVisibility(audioPath.equals("") ? View.GONE : View.VISIBLE);
        tv_submit.setVisibility(View.GONE);

        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    stopRecording();
                } else {
                    startRecording();
                }
            }
        });
        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("AUDIO_URL", recordedPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void startRecording() {
        stopPlaying();
        try {
            recordedPath = new File(getCacheDir(), "audio_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordedPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            tv_record.setText(R.string.audio_stop);
            tv_play.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        try {
            mediaRecorder.stop();
            audioPath = recordedPath;
            tv_submit.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            new File(recordedPath).delete();
            recordedPath = "";
        }
        releaseRecorder();
        chronometer.stop();
        tv_record.setText(R.string.audio_record);
        tv_play.setVisibility(audioPath.equals("") ? View.GONE : View.VISIBLE);
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecording = false;
    }

    private void playAudio() {
        stopPlaying();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isRecording) {
            stopRecording();
        }
        stopPlaying();
    }
}
