package com.bridevel.photo.selector.load.assist;

/**
 * 图片的来源
 */
public enum BrideVelLoadedFrom {
	/** 从本地文件解码 */
	DISC
}
