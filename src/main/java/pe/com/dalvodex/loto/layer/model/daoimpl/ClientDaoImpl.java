/*
 * Sends each client request through getResponseBody, using the caller's HTTP method, and reads the
 * body either as JSON or as a bare integer code. The two code-returning methods strip quotes and
 * fall back to a fixed negative value, logging the text, when the body is not a number.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import android.util.Log;

import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.dao.ClientDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class ClientDaoImpl implements ClientDao {

    @Override
    public Client getClient(String url, HashMap<String, String> parameters, HttpMethod httpMethod) throws Exception {
        // The parameters and method come straight from the caller, so the same call serves GET or
        // POST endpoints.
        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, httpMethod, parameters);

        return (Client) DalvodexUtils.toGenericObject(result, Client.class);
    }

    @Override
    public String getVersion(String url, HttpMethod httpMethod) throws Exception {
        // No parameters are sent, and the body is still passed through toGenericObject as a String
        // rather than returned directly.
        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, httpMethod, null);
        return (String) DalvodexUtils.toGenericObject(result, String.class);
    }

    @Override
    public Integer getResetCode(String url, HashMap<String, String> parameters, HttpMethod httpMethod) throws Exception {
        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, httpMethod, parameters);
        // Quotes are removed so a quoted body such as "7" parses to 7. Text like abc fails to
        // parse and leaves the -2 default.
        result = result.replace("\"", "");
        Integer i = -2;
        try {
            i = Integer.parseInt(result);
        } catch (Exception e) {
            Log.e("Fail to parse", "FAIL TO PARSE: " + result, e);
        }
        return i;
    }

    @Override
    public Integer resetPassword(String url, HashMap<String, String> parameters, HttpMethod httpMethod) throws Exception {
        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, httpMethod, parameters);
        result = result.replace("\"", "");
        // The fallback here is -1, not the -2 used by getResetCode. Network errors from
        // getResponseBody are outside the try and still propagate.
        Integer i = -1;
        try {
            i = Integer.parseInt(result);
        } catch (Exception e) {
            Log.e("Fail to parse", "FAIL TO PARSE: " + result, e);
        }
        return i;
    }
}
