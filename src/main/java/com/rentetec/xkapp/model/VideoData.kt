package com.rentetec.xkapp.model

//录像数据
data class VideoData(val videoPath:String,
                     val coverPath:String,
                     val coverWidth:Int,
                     val coverHeight:Int,
                     val duration:Long,
                     val requestCode:Int)
