package com.torbedor.read.kt.model

/**
 * AbsReadAutoBuyAdReward#onDialogDismiss()#closeRead()
 * 复制 AbsReadActivity#EVENT_HIDE_READ_MENU
 */
class HideReadMenu
