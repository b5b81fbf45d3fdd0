/*
 * OkHttp interceptor that sends each request and then handles auth failures. A non-200 response
 * from the refresh-token endpoint broadcasts a validity event and aborts the call. A 401 from any
 * other URL goes to retryWithNewToken. That method either reuses a token that was already stored,
 * or refreshes synchronously and saves the new token pair. It then replays the request with a new
 * bearer header.
 */
package app.http;

import android.content.Intent;

import app.prefs.PrefsHelper;

import com.eltalix.hdheating.model.RefreshTokenModel;

import java.io.IOException;

import net.gtr.framework.app.BaseApp;
import net.gtr.framework.exception.IgnoreRunTimeError;
import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

public class AuthInterceptor implements Interceptor {


    /**
     * Synchronized, so when several calls get 401 at once, only one of them refreshes. The others
     * then find a newer stored token and resend with it.
     */
    public final synchronized Response retryWithNewToken(Chain chain) throws IOException {
        String access_token = PrefsHelper.getInstance().getString("login_token", "");
        Request request = chain.request();
        String token = "bearer " + access_token;
        String access_token_cur = request.headers().get("Authorization");
        // Example: the request carried "bearer A" and another thread has already saved B. "bearer
        // B" differs, so the request is replayed with B and no second refresh happens. A request
        // with no Authorization header falls through to a refresh.
        if (access_token_cur != null && !token.equals(access_token_cur)) {
            // the token was already refreshed elsewhere; withAuthHeader adds the "bearer " prefix itself
            Request newRequest = withAuthHeader(request, access_token).build();
            return chain.proceed(newRequest);
        }
        // Reached when the stored token still matches the one that got the 401, which means that
        // token is stale.
        String newToken = refreshToken();
        if (newToken == null) {
            throw new IOException("Token refresh failed");
        }
        Request newRequest = withAuthHeader(chain.request(), newToken).build();
        return chain.proceed(newRequest);
    }

    public final Request.Builder withAuthHeader(Request request, String accessToken) {
        Request.Builder builder = request.newBuilder().header("Authorization", "bearer " + accessToken);
        return builder;
    }

    public String refreshToken() {
        String refresh_token = PrefsHelper.getInstance().getString("refresh_token", "");
        CernoHttpCommonRequest cernoHttpCommonRequest = new CernoHttpCommonRequest();
        cernoHttpCommonRequest.put("refreshToken", refresh_token);
        Call<CernoHttpCommonResponse<RefreshTokenModel>> refreshToken = HeatingApi.getInstance().refreshToken(cernoHttpCommonRequest.toRequestBody());
        try {
            CernoHttpCommonResponse<RefreshTokenModel> body = refreshToken.execute().body();
            RefreshTokenModel result = body.getResult();
            if (result != null) {
                // Both tokens are stored before returning, so the next 401 compares against the
                // new access token.
                PrefsHelper.getInstance().putString2("login_token", result.getAccess_token());
                PrefsHelper.getInstance().putString2("refresh_token", result.getRefresh_token());
                return result.getAccess_token();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        HttpUrl url = response.request().url();
        url.toString();
        // A non-200 from the refresh endpoint itself means the refresh token was rejected. The app
        // is told through the broadcast, and the call ends here instead of trying another refresh.
        if (response.code() != 200 && url.toString().trim().contains("auth-service/api/auth/refreshToken")) {
            response.close();
            Intent intent = new Intent("validity_broadcast");
            BaseApp.getInstance().sendBroadcast(intent);
            throw new IgnoreRunTimeError("授权失败");
        }
        if (response.code() == 401) {
            // The 401 body is closed before retrying, because OkHttp needs every response closed
            // to release its connection.
            response.close();
            response = retryWithNewToken(chain);
        }
        return response;
    }

}
