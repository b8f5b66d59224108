package fenmeno

import com.torbedor.read.kt.topup.model.FenmeNoItem
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic card list type used when reading the cards from JSON.
 */
class CardListLoadType : TypeToken<ArrayList<FenmeNoItem>>()
