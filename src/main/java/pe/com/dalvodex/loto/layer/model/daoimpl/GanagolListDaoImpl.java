/*
 * Fetches GanagolList entries with GET requests and parses the body as a list. Only the overload
 * without parameters then derives each entry's drwid from its rawid.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.GanagolList;
import pe.com.dalvodex.loto.layer.model.dao.GanagolListDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class GanagolListDaoImpl implements GanagolListDao {

    public List<GanagolList> getGanagolList(String url) throws Exception {

        List<GanagolList> result_ = null;

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);

        // The TypeToken keeps List<GanagolList> intact past erasure so elements are built with
        // their own type.
        Type type = new TypeToken<List<GanagolList>>() {
        }.getType();
        result_ = (List<GanagolList>) DalvodexUtils.toGenericObject(result, type);

        // A rawid above 5000 has 5000 subtracted, so 5001 gives 1. Otherwise the value is copied.
        // The parsed list is modified in place.
        for (GanagolList l : result_) {
            if (l.getRawid().intValue() > 5000) {
                l.setDrwid(l.getRawid().intValue() - 5000);
            } else {
                l.setDrwid(l.getRawid());
            }
        }
        return result_;
    }

    @Override
    public List<GanagolList> getGanagolList(String url, HashMap parameter) throws Exception {

        // This overload sends the parameters and returns the parsed entries without touching
        // drwid.
        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, parameter);

        Type type = new TypeToken<List<GanagolList>>() {
        }.getType();
        return (List<GanagolList>) DalvodexUtils.toGenericObject(result, type);
    }
}
