package app.sdk.core.feature.download;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;
import http.Call;
import http.HttpClient;
import http.HttpResponse;
import http.Request;
import http.ResponseBody;
import http.ResponseCallback;

import app.sdk.core.feature.store.DownloadRecordStore;
import app.sdk.core.feature.util.ApkInstaller;
import app.sdk.core.feature.util.GarreZa;
import app.sdk.core.feature.util.Logger;

import GarreZa.SdkMain.core.common.model.DownloadEvent;

import support.concurrent.futures.CallbackFuture;

public class SdkEvent extends ListenableWorker {
    public HttpClient httpClient;
    public Call currentCall;
    public RandomAccessFile outputFile;
    public long downloadedBytes;
    public int lastProgress;

    public SdkEvent(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStopped() {
        super.onStopped();
        Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 99),
                HexDecryptUtils.decrypt(new byte[]{}, 109));
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackFuture.getFuture(this::startDownload);
    }

    private Object startDownload(final CallbackFuture.Completer builder) {
        ResponseCallback Callback = new ResponseCallback() {

            @Override
            public void onResponse(Call call, HttpResponse response) {
                builder.success(Result.success());
            }

            @Override
            public void onFailure(Call call, IOException e) {
                builder.fail(e);
            }
        };
        Data inputData = getInputData();
        String url = inputData.getString(Base64DecryptUtils.decrypt(new byte[]{}, 0x10));
        String dir = inputData.getString(Base64DecryptUtils.decrypt(new byte[]{}, 0x94));
        boolean restart = inputData.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 0xF1), false);
        int timeout = inputData.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xB9), 1);
        int filePauseNum = inputData.getInt(HexDecryptUtils.decrypt(new byte[]{}, 0xD5), 1);
        long fileId = inputData.getLong(HexDecryptUtils.decrypt(new byte[]{}, 0x18), -1L);
        boolean networkStatusRecv = inputData.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 0x92), true);
        String urlType = inputData.getString(HexDecryptUtils.decrypt(new byte[]{}, 0x1C));
        String taskId = inputData.getString(HexDecryptUtils.decrypt(new byte[]{}, 0xB3));
        download(url, dir, fileId, urlType, taskId, restart, networkStatusRecv, timeout,
                filePauseNum, Callback);
        return Callback;
    }

    public void download(final String url, String dir, final long fileId, final String urlType, final String taskId,
                             final boolean Preference, final boolean networkStatusRecv, final int urlTypeClick,
                             final int exitGameFallbackValue,
                             final ResponseCallback AdViewEventListener) {
        final File file = new File(dir + HexDecryptUtils.decrypt(new byte[]{}, 0x11));
        String urlPath = Base64DecryptUtils.decrypt(new byte[]{}, 1) + file.getPath();
        Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 0x2C), urlPath);
        try {
            if (file.exists() && !file.isDirectory()) {
                RandomAccessFile randomAccessFile = this.outputFile = new RandomAccessFile(file,
                        Base64DecryptUtils.decrypt(new byte[]{}, 0x86));
                this.downloadedBytes = randomAccessFile.length();
            } else {
                this.downloadedBytes = 0L;
            }
        } catch (FileNotFoundException e) {
            AdViewEventListener.onFailure(null, e);
        } catch (IOException e) {
            AdViewEventListener.onFailure(null, e);
        }
        String downloadedSize = Base64DecryptUtils.decrypt(new byte[]{}, 0xEB) + this.downloadedBytes;
        Logger.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 0xD5), downloadedSize);
        httpClient = new HttpClient();
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
        requestBuilder.setUrl(url);
        String range = Base64DecryptUtils.decrypt(new byte[]{}, 0x15) + downloadedBytes +
                Base64DecryptUtils.decrypt(new byte[]{}, 0x94);
        requestBuilder.addHeader(HexDecryptUtils.decrypt(new byte[]{}, 0x86), range);
        Request request = requestBuilder.build();
        //noinspection ConstantConditions
        currentCall = httpClient.newCall(request);
        currentCall.executeAsync(new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postState(new DownloadEvent(fileId,
                        3, (int) fileId, e.getMessage()));
                AdViewEventListener.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, HttpResponse response) {
                int code = response.statusCode();
                String resCode = Base64DecryptUtils.decrypt(new byte[]{}, 0xCC) + code;
                Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 0x2E), resCode);
                InputStream is = null;
                if (code == HttpURLConnection.HTTP_PARTIAL) {
                    byte[] buf = new byte[2048];
                    int len;
                    long contentLength;
                    try {
                        contentLength = response.body().contentLength();
                        String contentLengthStr = Base64DecryptUtils.decrypt(new byte[]{}, 0xE6);
                        Logger.logDebugFallback(contentLengthStr,
                                HexDecryptUtils.decrypt(new byte[]{}, 0xCF) + contentLength);
                        recordStart(Preference, urlType, taskId, urlTypeClick, exitGameFallbackValue, url);
                        postState(new DownloadEvent(fileId, 0, 0, (int) (1.0f * contentLength / contentLength * 100)));
                        //noinspection ConstantConditions
                        is = response.body().byteStream();
                        if (outputFile == null) {
                            outputFile = new RandomAccessFile(file,
                                    Base64DecryptUtils.decrypt(new byte[]{}, 0x15));
                        }
                        long start = downloadedBytes;
                        long end = start + contentLength;
                        long currentPos = start;
                        outputFile.seek(start);
                        while ((len = is.read(buf)) != -1) {
                            currentPos = currentPos + len;
                            outputFile.write(buf, 0, len);
                            int progress = (int) ((currentPos * 1.0f / end) * 100);
                            // Only report when the whole-percent value has advanced
                            if (progress > lastProgress) {
                                lastProgress = progress;
                                long point = outputFile.getFilePointer();
                                String progressTag = Base64DecryptUtils.decrypt(new byte[]{}, 0xCE);
                                Logger.logDebugFallback(progressTag,
                                        HexDecryptUtils.decrypt(new byte[]{}, 4) + progress);
                                String pointerTag = HexDecryptUtils.decrypt(new byte[]{}, 209);
                                Logger.logDebugFallback(pointerTag,
                                        Base64DecryptUtils.decrypt(new byte[]{}, 144) + point);
                                saveProgress(progress, url, Preference);
                                postState(new DownloadEvent(fileId,
                                        1, progress, point));
                            }
                        }
                        onDownloadFinished(file.getPath(), url, Preference, networkStatusRecv);
                        postState(new DownloadEvent(fileId,
                                2, file.getPath()));
                        AdViewEventListener.onResponse(call, response);
                    } catch (IOException e) {
                        postState(new DownloadEvent(fileId,
                                3, (int) fileId, e.getMessage()));
                        AdViewEventListener.onFailure(call, e);
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (outputFile != null) {
                                outputFile.close();
                            }
                        } catch (IOException ignored) {
                        }
                    }
                } else {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        String resBody = Base64DecryptUtils.decrypt(new byte[]{}, 0x10) + responseBody.toString();
                        Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 0xF2), resBody);
                    }
                    IOException e = new IOException(response.message());
                    postState(new DownloadEvent(fileId,
                            3, (int) fileId, e.getMessage()));
                    AdViewEventListener.onFailure(call, e);
                }
            }
        });
    }

    public final void recordStart(boolean Preference, String fileName, String signFilePath, int fileType,
                                            int urlTypeClick, String taskId) {
        if (Preference) {
            DownloadRecordStore.getInstance(getApplicationContext()).recordStart(fileName, signFilePath, taskId, fileType, urlTypeClick);
        }
    }

    public void postState(DownloadEvent downloadStateInfo) {
        EventBus.getDefault().post(downloadStateInfo);
    }

    public final void onDownloadFinished(String fileName, String signFilePath, boolean Preference, boolean networkStatusRecv) {
        File file = new File(fileName);
        if (Preference) {
            DownloadRecordStore.getInstance(getApplicationContext()).recordFile(file, signFilePath);
        }
        GarreZa.reportDownload(Base64DecryptUtils.decrypt(new byte[]{}, 0xD8), signFilePath, fileName);
        if (networkStatusRecv) {
            ApkInstaller.install(getApplicationContext(), file);
        }
    }

    public final void saveProgress(int urlTypeClick, String fileName, boolean Preference) {
        if (Preference) {
            DownloadRecordStore.getInstance(getApplicationContext()).recordProgress(urlTypeClick, fileName);
        }
    }
}
