package fenmeno

import com.torbedor.read.kt.topup.model.FenmeNoItem
import jsontype.TypeReference

/**
 * Captures the generic card list type used when saving the cards as JSON.
 */
class CardListSaveType : TypeReference<ArrayList<FenmeNoItem>>()
