/*
 * Reads two JSON files from the app's assets and turns each into a map keyed by integer, one for
 * component settings and one for dependencies between components. Both getters build the asset
 * path from shared GnCommonConfig constants, read the stream into a string, and pass it to
 * GnJsonUtil for parsing. If opening or reading fails with IOException, the getter returns an
 * empty map.
 */
package com.obtatec.gsp.common;

import android.app.Activity;
import android.content.Context;

import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnDependConfigData;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnJsonUtil;
import com.obtatec.gsp.util.GnLogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** 
 *  名称：GnLocalConfig.java 
 *  描述：静效和本地配置相关的功能
 */

public class GnLocalConfig {
    
    public void init() {
        
        
    }
    
    public void parser(InputStream in) throws Exception {
        
    }

    /**
     * 将gn_component_config.json文件中的Json转换成组件配置信息
     * @return Map<Integer, GnComponentConfigData> 
     */
    public Map<Integer, GnComponentConfigData> getComponentConfig(Context context) {
        InputStream inputStream = null;
        // Created empty up front, so when opening or reading the asset throws IOException, the
        // caller still gets this empty map.
        Map<Integer, GnComponentConfigData> componentConfigMap = new HashMap<Integer, GnComponentConfigData>();
        try {
            inputStream = context.getAssets().open(GnCommonConfig.LOCAL_CONFIG_FILE_PATH+GnCommonConfig.COMPONENT_CONFIG);
            String jSonStr = new String(GnCommonUtil.readInputStream(inputStream));
            // Unlike the dependency parser, this parser is also given the context.
            componentConfigMap = GnJsonUtil.parserComponentConfig(context, jSonStr);
        } catch (IOException e) {
            GnCommonUtil.printStackTrace(e);
        }
        
        // Logs whichever map is returned, whether parsed or left empty.
        GnLogUtil.i("获取子部件的配置信息："+componentConfigMap);
        return componentConfigMap;
    }
    
    /**
     * 将gn_depend_config.json文件中的Json转换成组件之间的依赖关系
     * @return Map<Integer, GnDependConfigData> 
     */
    public Map<Integer, GnDependConfigData> getDependConfig(Activity activity) {
        InputStream inputStream = null;
        Map<Integer, GnDependConfigData> dependConfigMap = new HashMap<Integer, GnDependConfigData>();
        try {
            inputStream = activity.getAssets().open(GnCommonConfig.LOCAL_CONFIG_FILE_PATH+GnCommonConfig.DEPEND_CONFIG);
            String jSonStr = new String(GnCommonUtil.readInputStream(inputStream));
            dependConfigMap = GnJsonUtil.parserDependConfig(jSonStr);
        } catch (IOException e) {
            GnCommonUtil.printStackTrace(e);
        }
        
        GnLogUtil.i("获取子部件之间的依赖关系："+dependConfigMap);
        return dependConfigMap;
    }
    
    /**
     * Returns the class loader that loaded the given class; the current thread's context class
     * loader is not consulted.
     */
    public static ClassLoader getContextClassLoader(Class<?> clzss) {
        return clzss.getClassLoader();
    }

}
