/*
 * Defines client operations that each take a URL and a caller-chosen HTTP method. They fetch a
 * client, read a version string, and make two requests whose answers come back as integer codes.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.HashMap;

import org.springframework.http.HttpMethod;

import pe.com.dalvodex.loto.layer.model.bean.Client;

public interface ClientDao {
    public Client getClient(String url, HashMap<String, String> parameters, HttpMethod httpMethod) throws Exception;

    public String getVersion(String url, HttpMethod httpMethod) throws Exception;

    public Integer getResetCode(String url, HashMap<String, String> parameters, HttpMethod httpMethod) throws Exception;

    public Integer resetPassword(String url, HashMap<String, String> parameters, HttpMethod httpMethod) throws Exception;
}
