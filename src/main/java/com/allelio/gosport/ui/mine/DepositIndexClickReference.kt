/*
 * Presents DepositFragment.onClickIndex as a two-argument function value. invoke forwards an index
 * and a currency protocol list to the bound fragment, while the name, signature and owner
 * overrides describe that method for reflection.
 */
package com.allelio.gosport.ui.mine

import com.allelio.gosport.bean.DepositJisuUSDTBean
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class DepositIndexClickReference(fragment: DepositFragment) : FunctionReference(2, fragment),
  Function2<Int, List<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean>, Unit> {

  /**
   * The receiver is the fragment given to the constructor, so this cast holds.
   */
  override fun invoke(p1: Int, p2: List<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean>) {
    (this.receiver as DepositFragment).onClickIndex(p1, p2)
  }

  override fun getName(): String {
    return "onClickIndex"
  }

  override fun getSignature(): String {
    return "onClickIndex(ILjava/util/List;)V"
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(DepositFragment::class.java)
  }
}
