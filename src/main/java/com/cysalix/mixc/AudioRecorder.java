/*
 * Records microphone audio into timestamped AAC files under a directory created on construction,
 * with each recording capped at two minutes. startRecording creates or reuses a MediaRecorder,
 * configures it and sets the recording flag. stopRecording stops it, passes the finished path to
 * the listener and returns the elapsed milliseconds. releaseRecorder tears everything down without
 * notifying anyone. The recorder, the recording flag and outputPath are shared by these calls, and
 * a stop only does work after a successful start.
 */
package com.cysalix.mixc;

import android.media.MediaRecorder;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.McPathUtil;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    public MediaRecorder recorder;

    public AudioRecorder() {
        // The default directory ends with a slash because startRecording appends file names to it
        // directly with concat.
        this(McPathUtil.getExternalAppDataPath() + "/record/");
    }

    public AudioRecorder(String recordDir) {
        File file = new File(recordDir);
        // Creates any missing parent directories so output files have a place to go; the result of
        // mkdirs is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        this.recordDir = recordDir;
    }

    /**
     * 120000 ms is two minutes; startRecording passes it to setMaxDuration.
     */
    public static final int MAX_DURATION_MS = 120000;
    public long startTime;
    public long stopTime;
    public AudioStatusUpdateListener listener;
    public String recordDir;
    /**
     * 录音文件路径
     */
    public String outputPath;

    /**
     * Frees the recorder without calling the listener and clears outputPath. If stop throws, for
     * example on a recorder that never started or on a null recorder (NullPointerException is a
     * RuntimeException), the catch still resets and releases whatever instance exists.
     */
    public void releaseRecorder() {
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
        } finally {
            this.recording = false;
        }
        outputPath = "";
    }

    public void setListener(AudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public boolean recording = false;


    /**
     * Returns true only if recording actually began. A second call while already recording returns
     * false and leaves the running recorder alone.
     */
    public boolean startRecording() {
        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        try {
            if (this.recording) {
                return false;
            }
            // The flag is set before configuration so that any exception below can clear it, which
            // triggers the cleanup after the try.
            this.recording = true;

            /*
             *  录音机具体设置
             */
            recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
            // MediaRecorder requires this order: audio source, then output format, then encoder
            // and its parameters, then output file, then prepare and start.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);

            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(380000);

            // With recordDir ".../record/" this yields ".../record/MIXC_AUDIO_<current
            // millis>.aac".
            outputPath = recordDir.concat("MIXC_AUDIO_").concat(String.valueOf(System.currentTimeMillis())).concat(".aac");
            recorder.setOutputFile(outputPath);
            /*
             * 设置最大录音时间，时间一到就停止录音
             * */
            recorder.setMaxDuration(MAX_DURATION_MS);


            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            LogUtil.e("startTime" + startTime);
        } catch (IllegalStateException e) {
            this.recording = false;
            LogUtil.e("call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (IOException e) {
            this.recording = false;
            LogUtil.e("call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (Exception e) {
            this.recording = false;
        }
        // On failure the half-configured recorder is discarded, so the next call starts from a
        // fresh instance.
        if (!this.recording) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        return this.recording;
    }

    /**
     * 返回录音时长
     *
     * @return long
     */
    public long stopRecording() {
        // Returns 0 when there is no recorder or no recording in progress.
        if (this.recorder == null) {
            return 0;
        }
        if (!this.recording) {
            return 0;
        }
        // Duration is wall-clock time from start to this call, even if the max duration ended
        // capture earlier. For example, a start at 1000 and a stop at 6500 returns 5500. The value
        // is returned even when stop fails.
        stopTime = System.currentTimeMillis();
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
            if (listener != null) {
                listener.onRecordFinished(outputPath);
            }
            outputPath = "";
        } catch (RuntimeException e) {
            LogUtil.e(" stop err " + e.getMessage());
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
            File f = new File(outputPath);
            if (f.exists()) {
                f.delete();
            }
            outputPath = "";
        } finally {
            this.recording = false;
        }
        return stopTime - startTime;
    }

    /**
     * Receives the path of each successfully stopped recording, called just before outputPath is
     * cleared.
     */
    public interface AudioStatusUpdateListener {
        /**
         * 录音完成
         *
         * @param audioPath 音频的路径
         */
        void onRecordFinished(String audioPath);

    }

}
