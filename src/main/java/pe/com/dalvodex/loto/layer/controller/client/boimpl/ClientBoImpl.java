/*
 * Implements the client operations as calls to a remote REST service, with one fixed URL per
 * method. Reads that return beans go through three DAOs held as fields. Actions call
 * DalvodexUtils.getResponseBody with a plain-text media type and then turn the returned body into
 * a result bean with DalvodexUtils.toGenericObject. Each method passes its parameter map on
 * unchanged, together with a URL whose brace placeholders name the path values.
 */
package pe.com.dalvodex.loto.layer.controller.client.boimpl;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.bean.ClientBalance;
import pe.com.dalvodex.loto.layer.model.bean.DataClaimResult;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.PlayList;
import pe.com.dalvodex.loto.layer.model.dao.ClientBalanceDao;
import pe.com.dalvodex.loto.layer.model.dao.ClientDao;
import pe.com.dalvodex.loto.layer.model.dao.PlayListDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.ClientBalanceDaoImpl;
import pe.com.dalvodex.loto.layer.model.daoimpl.ClientDaoImpl;
import pe.com.dalvodex.loto.layer.model.daoimpl.PlayListDaoImpl;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class ClientBoImpl implements ClientBo {

	/**
	 * Each instance builds its own DAOs directly rather than receiving them, so replacing a DAO
	 * means editing these initialisers.
	 */
	ClientDao clientDao = new ClientDaoImpl();
	PlayListDao playListDao = new PlayListDaoImpl();
	ClientBalanceDao clientBalanceDao = new ClientBalanceDaoImpl();
		
	@Override
	public Client getMyInfo(HashMap<String, String> parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/client/account/{clientId}";
		// getMyInfo and getBalance both use getClient with GET and return a Client; they differ
		// only in endpoint, account here and lotocard below.
		return clientDao.getClient(REST_API, parameter, HttpMethod.GET);
	}
	
	@Override
	public List<PlayList> getMyPlay(HashMap<String, String> parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/client/play/{clientId}";
		// getMyPrize reuses this same DAO call with a prize endpoint, so both return the same
		// PlayList shape.
		return playListDao.getPlayList(REST_API, parameter);
	}
	
	@Override
	public List<ClientBalance> getCurrentAccount(HashMap<String, String> parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/client/balance/{clientId}";
		return clientBalanceDao.getCurrentAccount(REST_API, parameter );
	}
	
	@Override
	public Client getBalance(HashMap<String, String> parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/client/lotocard/{clientId}";
		
		return clientDao.getClient(REST_API, parameter, HttpMethod.GET);
	}
	
	@Override
	public DataGenericResult registerClient(HashMap<String, String> parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/client/register/{datauser}";
		
		// Sent as a GET, with the {datauser} placeholder as the URL's only slot for the
		// registration data.
		String result = DalvodexUtils.getResponseBody(REST_API, 
				MediaType.TEXT_PLAIN, HttpMethod.GET, parameter);
		
		// The cast holds because toGenericObject is given DataGenericResult.class; a body that
		// does not parse surfaces as whatever exception that helper raises.
		return (DataGenericResult) DalvodexUtils.toGenericObject(result, DataGenericResult.class);
		
	}
	
	@Override
	public DataGenericResult registerClientTerms(HashMap<String, String> parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/client/register/terms/{clientId}";
		
		String result = DalvodexUtils.getResponseBody(REST_API, 
				MediaType.TEXT_PLAIN, HttpMethod.GET, parameter);
		
		return (DataGenericResult) DalvodexUtils.toGenericObject(result, DataGenericResult.class);
		
	}
	
	@Override
	public List<PlayList> getMyPrize(HashMap<String, String> parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/client/prize/{clientId}";
		return playListDao.getPlayList(REST_API, parameter);
	}
	
	@Override
	public DataGenericResult receivePrize(HashMap<String, String> parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/client/prize/collection/{play}/{datagenericbet}";
		
		// Collecting a prize is the only call in this class sent as POST; the others use GET.
		String result = DalvodexUtils.getResponseBody(REST_API, 
				MediaType.TEXT_PLAIN, HttpMethod.POST, parameter);
		
		return (DataGenericResult) DalvodexUtils.toGenericObject(result, DataGenericResult.class);
		
	}
	
	@Override
	public void sendMail(HashMap<String, String> parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/client/contact/{sender}/{subject}/{message}";
		
		// The response body is discarded, so a caller learns of a failure only through an
		// exception.
		DalvodexUtils.getResponseBody(REST_API, 
				MediaType.TEXT_PLAIN, HttpMethod.GET, parameter);
		
	}

	@Override
	public DataClaimResult registerClaim(HashMap<String, String> parameter) throws Exception {
		
		String REST_API = "http://rest.lottery.example/client/bookClaim/{dataclaim}";
		
		// Follows the same GET-then-parse sequence as the registration calls, but maps the body to
		// DataClaimResult instead of DataGenericResult.
		String result = DalvodexUtils.getResponseBody(REST_API, 
				MediaType.TEXT_PLAIN, HttpMethod.GET, parameter);
		
		return (DataClaimResult) DalvodexUtils.toGenericObject(result, DataClaimResult.class);
		
	}
}
