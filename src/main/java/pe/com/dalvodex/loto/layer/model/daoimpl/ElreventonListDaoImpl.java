/*
 * Fetches ElreventonList entries with a parameterless GET request and returns the body parsed as a
 * list, unchanged.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.ElreventonList;
import pe.com.dalvodex.loto.layer.model.dao.ElreventonListDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class ElreventonListDaoImpl implements ElreventonListDao {
    @Override
    public List<ElreventonList> getElreventonList(String url) throws Exception {

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);


        // The TypeToken carries the generic element type past erasure, so entries come back as
        // ElreventonList objects.
        Type type = new TypeToken<List<ElreventonList>>() {
        }.getType();
        return (List<ElreventonList>) DalvodexUtils.toGenericObject(result, type);
    }
}
