package com.midatix.audiocutter.videomeseringtone.Videoutils.activity.status;

import com.midatix.audiocutter.videomeseringtone.network.response.status.StatusResponse;
import com.midatix.audiocutter.videomeseringtone.network.service.ServiceClient;
import com.midatix.audiocutter.videomeseringtone.network.service.StatusService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.ref.WeakReference;

/**
 * One shared loader: each configure call replaces the listener, paging and filter values used by
 * later fetches.
 */
public class StatusLoader {
    static StatusLoader instance;
    private int pageNumber;
    private String language;
    private String category;
    private int pageSize;
    private String token;

    // Held weakly, so the shared loader does not keep a closed screen alive.
    private WeakReference<StatusListener> listener = new WeakReference<>(null);


    public static StatusLoader getInstance() {

        if (instance == null) {
            instance = new StatusLoader();
        }
        return instance;
    }

    /**
     * All fields are set before fetching because fetchStatus reads them from the instance, not
     * from parameters.
     */
    public void configure(StatusListener listener,int pageNumber, String language, String category, int pageSize, String token) {
        this.listener=new WeakReference<>(listener);
        this.pageNumber = pageNumber;
        this.language = language;
        this.category = category;
        this.pageSize = pageSize;
        this.token = token;

        fetchStatus();
    }

    public void fetchStatus()
    {
        // The answer goes to the listener this request was made for, even if configure is called
        // again before it comes.
        final StatusListener listener = this.listener.get();
        // The request runs asynchronously; results arrive only through the callbacks below.
        ServiceClient.getInstance().create(StatusService.class).
                getStatus("E)[i;p9&PMpx", "com.way2status.allstatus", pageNumber, pageSize, category, language, token).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // body() is null for an unsuccessful response, so the listener can receive null.
                // Any exception the listener throws is caught and printed here rather than
                // escaping the callback.
                try {
                    listener.onStatusLoaded(response.body());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // On a network failure the error is printed and the listener gets null, as for an
                // unsuccessful response.
                t.printStackTrace();
                try {
                    listener.onStatusLoaded(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
