package fenmeno

import com.torbedor.read.kt.topup.model.FenmeNoItem
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic card list type used when saving the cards as JSON.
 */
class CardListSaveType : TypeToken<ArrayList<FenmeNoItem>>()
