/*
 * Fetches TinkaList entries with a parameterless GET request and returns the body parsed as a
 * list, with no adjustment to the entries.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.TinkaList;
import pe.com.dalvodex.loto.layer.model.dao.TinkaListDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class TinkaListDaoImpl implements TinkaListDao {

    @Override
    public List<TinkaList> getTinkaList(String url) throws Exception {

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);


        // The anonymous TypeToken subclass preserves List<TinkaList> past erasure, so the parser
        // builds TinkaList elements.
        Type type = new TypeToken<List<TinkaList>>() {
        }.getType();
        return (List<TinkaList>) DalvodexUtils.toGenericObject(result, type);
    }
}
