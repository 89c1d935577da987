/*
 * Fetches KabalaList entries with a parameterless GET request, parses them as a list, then derives
 * each entry's drwid from its rawid before returning.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.KabalaList;
import pe.com.dalvodex.loto.layer.model.dao.KabalaListDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class KabalaListDaoImpl implements KabalaListDao {

    @Override
    public List<KabalaList> getKabalaList(String url) throws Exception {
        List<KabalaList> result_ = null;

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);

        // The TypeToken keeps the generic element type, so each entry is built as a KabalaList.
        Type type = new TypeToken<List<KabalaList>>() {
        }.getType();
        result_ = (List<KabalaList>) DalvodexUtils.toGenericObject(result, type);

        // A rawid above 5000 is lowered by 5000, so 5300 gives 300. Values up to 5000 are copied
        // unchanged.
        for (KabalaList l : result_) {
            if (l.getRawid().intValue() > 5000) {
                l.setDrwid(l.getRawid().intValue() - 5000);
            } else {
                l.setDrwid(l.getRawid());
            }
        }
        return result_;
    }
}
