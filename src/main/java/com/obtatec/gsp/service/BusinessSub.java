/*
 * Loads the component and dependency configuration maps through the shared local config reader and
 * rejects an empty map or any dependency id that is not a component key. checkReference then keeps
 * adding to the shared static sNeedCheckComponentMap until it holds every component reachable
 * through dependency lists. checkAccountReference adds the GNSERVICE component when the installed
 * ACCOUNT package reports a version below 1.6.0. The dependency reader needs the component map as
 * an argument, so the component config must be read first.
 */
package com.obtatec.gsp.service;

import android.app.Activity;
import android.content.Context;

import com.obtatec.gsp.GnEDependComponent;
import com.obtatec.gsp.GnELocalDependComponent;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnDependConfigData;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.GnUtils;

import java.util.HashMap;
import java.util.Map;

public class BusinessSub {

	/**
	 * Supplies the mGnLocalConfig reader used by both read methods.
	 */
	GnCommplatformImplForBase mGnCommplatformImpl;
    
	public BusinessSub(GnCommplatformImplForBase mGnCommplatformImpl) {
		this.mGnCommplatformImpl = mGnCommplatformImpl;
	}

	
	/**
	 * 解析功能配置json文件
	 * @param context
	 * @return
	 */
	public Map<Integer, GnComponentConfigData> readGnComponentConfig(Context context){
		
		Map<Integer, GnComponentConfigData> tempData = mGnCommplatformImpl.mGnLocalConfig.getComponentConfig(context);
		
		// An empty result throws instead of returning, so callers never go on with no components.
		if(tempData.size() == 0){
			GnLogUtil.w("解析gn_component_config.json数据为空，返回，不做处理。");
			throw new RuntimeException("解析gn_component_config.json数据为空，返回，不做处理。");
		}
		return tempData;
	}
	
	/**
	 * 解析依赖配置文件
	 * @param activity
	 * @param componentConfigMap
	 * @return
	 */
	public Map<Integer, GnDependConfigData> readGnComponentConfig(Activity activity, Map<Integer, GnComponentConfigData> componentConfigMap){
		
		Map<Integer, GnDependConfigData> tempData = mGnCommplatformImpl.mGnLocalConfig.getDependConfig(activity);
		
		if(tempData.size() == 0){
			GnLogUtil.w("解析gn_depend_config.json数据为空，返回，不做处理。");
			throw new RuntimeException("解析gn_depend_config.json数据为空，返回，不做处理。");
		}else{
			//检查依赖的id是否都在列表里面
			checkDependIdIsRight(tempData, componentConfigMap);
			// Reached only after every entry passed the id check, since a bad id throws first.
			return tempData;
		}
	}
	
	/**
	 * 检查依赖的id是否都在列表里面
	 * @param dependMap
	 */
	private void checkDependIdIsRight(Map<Integer, GnDependConfigData> dependMap, Map<Integer, GnComponentConfigData> componentMap){
		
		int[] needToCheckIds;
		for (Map.Entry<Integer, GnDependConfigData> entry : dependMap.entrySet()) {
			int function_id = entry.getKey();
			GnDependConfigData depend = entry.getValue();
			//gn_component_config.json中包含gn_depend_config.json中的id，gn_depend_config.json中的依赖id的正确性才有效
			if(componentMap.containsKey(function_id)){
				if(!GnCommonUtil.isNull(depend.depend)){
					needToCheckIds = depend.depend;
					for (int i : needToCheckIds) {
						if(!componentMap.containsKey(i)){
							throw new RuntimeException("gn_depend_config.json里面的id" + function_id + "在gn_component_config.json文件没有找到，请确认gn_depend_config.json里面的id是否正确？");
						}
					}
				}
			}else{
				throw new RuntimeException("gn_depend_config.json里面的id" + function_id + "在gn_component_config.json文件没有找到，请确认gn_depend_config.json里面的id是否正确？");
			}
		}
	}
	
	/**
	 * 检查一篇 所有依赖list
	 * @param dependMap
     * @param componentMap
	 */
	public void checkReference(Map<Integer, GnDependConfigData> dependMap, Map<Integer, GnComponentConfigData> componentMap){

		// Each pass collects here the dependency ids that are not yet in the shared map, so its
		// size tells whether the closure grew.
		Map<Integer, GnComponentConfigData> mTempNeedCheckMap = new HashMap<Integer, GnComponentConfigData>();
		
		//从头到尾，检查一边依赖的所有模块
		do{
			mTempNeedCheckMap.clear();
			
			for (Map.Entry<Integer, GnComponentConfigData> entry : GnCommplatformImplForBase.sNeedCheckComponentMap.entrySet()) {
			    
				int currentId = entry.getKey();
				
				//判断当前id在依赖列表里面存在
				if(dependMap.containsKey(currentId)){
					
					//检查当前id需要的依赖
					int[] currentNeed = dependMap.get(currentId).depend;
					
					//有依赖的
					if(!GnCommonUtil.isNull(currentNeed) && currentNeed.length > 0){
						for (int i : currentNeed) {
							//依赖的id在检查列表里面不存在
							if(!GnCommplatformImplForBase.sNeedCheckComponentMap.containsKey(i)){
								// Ids are gathered and merged after the pass, so the map being
								// iterated is not changed during iteration.
								mTempNeedCheckMap.put(i, componentMap.get(i));
							}
						}
					}
					
				}
				
			}
			
			if(mTempNeedCheckMap.size() > 0){
				GnCommplatformImplForBase.sNeedCheckComponentMap.putAll(mTempNeedCheckMap);
			}
			
		}while(mTempNeedCheckMap.size() > 0);
	
	}
	
	/**
	 * Compares dot-separated parts from left to right, and a missing part counts as 0. For
	 * example, "1.5.9" against "1.6" gives 1=1, then 5<6, so the result is -1, while "2.0" equals
	 * "2.0.0".
	 */
	private static int compareVersion(String a, String b){
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		int n = Math.max(pa.length, pb.length);
		for(int i = 0; i < n; i++){
			long va = versionPart(pa, i);
			long vb = versionPart(pb, i);
			if(va != vb){
				return va < vb ? -1 : 1;
			}
		}
		return 0;
	}
	
	private static long versionPart(String[] parts, int i){
		long value = 0;
		if(i < parts.length){
			String part = parts[i].trim();
			// Only leading digits count, so "3-beta" reads as 3 and "rc1" reads as 0.
			for(int k = 0; k < part.length() && part.charAt(k) >= '0' && part.charAt(k) <= '9'; k++){
				value = value * 10 + (part.charAt(k) - '0');
			}
		}
		return value;
	}
	
	/**
	 *  检查一篇 会员对外接口不变之前，一些旧客户端版本的兼容问题
	 * @param context
     * @param componentMap
	 */
	public void checkAccountReference(Context context, Map<Integer, GnComponentConfigData> componentMap){
		for (Map.Entry<Integer, GnComponentConfigData> entry : GnCommplatformImplForBase.sNeedCheckComponentMap.entrySet()) {
		    
			GnComponentConfigData currentComponentData = entry.getValue();
			
			//会员客户端
			if(currentComponentData.id == GnEDependComponent.ACCOUNT.getValue()){
				
				String packageName = currentComponentData.packageName;
				
				String targetVersion = "1.6.0";
				String resultVersion = "2.0.0";
				
				//未安装会员客户端时直接返回
				if(GnUtils.isNull(GnCommonUtil.getVersionName(context, packageName))){
					// A missing version name counts as not installed, and the return ends the
					// whole method.
					return;
				}


				String installVersion = GnCommonUtil.getVersionName(context, packageName);

				//符合版本范围
				if(compareVersion(installVersion, targetVersion) < 0){
					//检查是否有会员中心组件，有则添加需要版本检查的组件
					GnComponentConfigData commCenterConfig = componentMap.get(GnELocalDependComponent.GNSERVICE.getValue());
					if(!GnUtils.isNull(commCenterConfig)){
						GnCommplatformImplForBase.sNeedCheckComponentMap.put(commCenterConfig.id, commCenterConfig);
						return;
					}else{
						throw new RuntimeException("没有检查到会员中心的配置信息，请检查gn_component_config.json文件");
					}
				}else{
					
					//不适用本段代码
					if(compareVersion(installVersion, resultVersion) >= 0){
						return;
					}
					
				}
				
			}
			
		}
	}

}
