/*
 * Returns area rows from AreaMapper. The code and type passed to the query are derived from the
 * requested area code.
 */
package ella.user.server.service.impl;

import com.quanozo.entity.user.Area;

import ella.user.server.mapper.AreaMapper;
import ella.user.server.response.ResponseParams;
import ella.user.server.service.AreaService;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AreaServiceImpl implements AreaService {

    @Autowired
    private AreaMapper areaMapper;

    /**
     * 查询地区列表
     * @param area
     * @return
     */
    @Override
    public ResponseParams areaList(Area area) {

        ResponseParams res = new ResponseParams();
        String areaCode = area.getAreaCode();
        String areaType = "2";
        // With no area code, the query runs with an empty code and the default type 2.
        if(StringUtils.isBlank(areaCode)){
            List<Map<String, Object>> areaList = areaMapper.findAreaListByCodeAndType("",areaType);
            return res.fill("1", "【调用成功】", areaList);
        }else {
            // Strips trailing pairs of zeros before querying. For example, 110000 becomes 11,
            // whose length of 2 switches the type to 3. By contrast, 120100 becomes 1201, whose
            // length of 4 leaves type 2. The stripped code is what the mapper receives.
            String coverCode = areaCode.replaceAll("(00)+$", "");
            Integer coverCodeLength = coverCode.length();
            if(coverCodeLength == 2){
                areaType = "3";
            }
            List<Map<String, Object>> areaList = areaMapper.findAreaListByCodeAndType(coverCode,areaType);
            return res.fill("1", "【调用成功】", areaList);
        }
    }
}
