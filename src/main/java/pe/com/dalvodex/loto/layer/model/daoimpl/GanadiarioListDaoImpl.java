/*
 * Fetches GanadiarioList entries with a parameterless GET request, parses them as a list, then
 * sets each entry's drwid from its rawid.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.GanadiarioList;
import pe.com.dalvodex.loto.layer.model.dao.GanadiarioListDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class GanadiarioListDaoImpl implements GanadiarioListDao {
    @Override
    public List<GanadiarioList> getGanadiarioList(String url) throws Exception {

        List<GanadiarioList> result_ = null;

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);
        // The TypeToken keeps the element type, so the loop below receives GanadiarioList objects.
        Type type = new TypeToken<List<GanadiarioList>>() {
        }.getType();
        result_ = (List<GanadiarioList>) DalvodexUtils.toGenericObject(result, type);
        // A rawid above 5000 is reduced by 5000, so 5210 gives 210. A value of 5000 or below is
        // copied, so 420 stays 420. Entries are updated in place.
        for (GanadiarioList l : result_) {
            if (l.getRawid().intValue() > 5000) {
                l.setDrwid(l.getRawid().intValue() - 5000);
            } else {
                l.setDrwid(l.getRawid());
            }
        }
        return result_;
    }
}
