/*
 * Implements the security contract by giving a ClientDao one fixed endpoint per call plus the HTTP
 * method to use: POST for login and version, GET for the two reset steps.
 */
package pe.com.dalvodex.loto.layer.controller.security.boimpl;

import java.util.HashMap;

import org.springframework.http.HttpMethod;

import pe.com.dalvodex.loto.layer.controller.security.bo.SecurityBo;
import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.dao.ClientDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.ClientDaoImpl;

public class SecurityBoImpl implements SecurityBo{

	ClientDao clientDao = new ClientDaoImpl();

	@Override
	public Client login(HashMap<String, String> parameters) throws Exception {
		String url = "http://rest.lottery.example/segurity/{user}/{password}";
		// The map carries the values for the user and password placeholders in the path.
		return clientDao.getClient(url, parameters, HttpMethod.POST);
	}

	@Override
	public String version() throws Exception {
		String url = "http://rest.lottery.example/segurity/version";
		return clientDao.getVersion(url, HttpMethod.POST);
	}

	@Override
	public Integer getResetCode(HashMap<String, String> parameters) throws Exception {
		// Reset takes two steps: this returns an Integer for the given mail, and resetPassword
		// then takes mail, code and new password.
		String url = "http://rest.lottery.example/segurity/getResetCode/{mail}/";
		return clientDao.getResetCode(url, parameters, HttpMethod.GET);
	}

	@Override
	public Integer resetPassword(HashMap<String, String> parameters) throws Exception {
		String url = "http://rest.lottery.example/segurity/resetPassword/{mail}/{code}/{pass}";
		return clientDao.resetPassword(url, parameters, HttpMethod.GET);
	}

}
