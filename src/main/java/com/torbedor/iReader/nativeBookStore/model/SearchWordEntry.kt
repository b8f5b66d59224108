package com.torbedor.iReader.nativeBookStore.model

/**
 * word	String	后台配置关键词
url	String	跳转路径
is_publish	int	是否发布
start_time	String	开始时间
end_time	String 	结束时间
create_time	String	创建时间
 */
data class SearchWordEntry(
    val conf_id: Int,
    val create_time: String,
    val end_time: String,
    val id: Int,
    val is_publish: Int,
    val start_time: String,
    val style: Int,
    val url: String,
    val url_type: String,
    val word: String,
)
