/*
 * Contract for account security: logging in to get a Client, requesting and then using a reset
 * code, and reading a version string.
 */
package pe.com.dalvodex.loto.layer.controller.security.bo;

import java.util.HashMap;

import pe.com.dalvodex.loto.layer.model.bean.Client;

public interface SecurityBo {
	
	public Client login(HashMap<String, String> parameters) throws Exception;

	public Integer getResetCode(HashMap<String, String> parameters) throws Exception;
	
	public Integer resetPassword(HashMap<String, String> parameters) throws Exception;

	public String version() throws Exception;

}
