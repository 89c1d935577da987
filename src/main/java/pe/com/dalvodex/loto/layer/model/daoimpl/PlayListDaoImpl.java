/*
 * Fetches PlayList entries with a GET request that carries the caller's parameters, then returns
 * the body parsed as a list without further changes.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.PlayList;
import pe.com.dalvodex.loto.layer.model.dao.PlayListDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class PlayListDaoImpl implements PlayListDao {
    @Override
    public List<PlayList> getPlayList(String url, HashMap<String, String> parameters) throws Exception {

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, parameters);

        // The TypeToken keeps List<PlayList> intact past erasure, so elements are built as
        // PlayList objects.
        Type type = new TypeToken<List<PlayList>>() {
        }.getType();
        return (List<PlayList>) DalvodexUtils.toGenericObject(result, type);
    }
}
