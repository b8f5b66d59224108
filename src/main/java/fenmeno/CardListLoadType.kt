package fenmeno

import com.torbedor.read.kt.topup.model.FenmeNoItem
import jsontype.TypeReference

/**
 * Captures the generic card list type used when reading the cards from JSON.
 */
class CardListLoadType : TypeReference<ArrayList<FenmeNoItem>>()
