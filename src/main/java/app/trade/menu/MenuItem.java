/*
 * Menu entries, each pairing a title string resource with a theme attribute for its icon.
 * getIconRes resolves the icon against the given context's theme. It uses an attribute array built
 * once in declaration order, so each entry's ordinal indexes its own attribute.
 */
package app.trade.menu;

import android.content.Context;
import android.content.res.TypedArray;

import denizbank.android.R;

public enum  MenuItem
{
	PORTFOLIO(R.string.Portfoy, R.attr.iconPortfolio),
	DAILY_ORDERS(R.string.Gunluk_Islemler, R.attr.iconDailyTransactions),
	STOCK_BUY_SELL(R.string.Hisse_Al_Sat, R.attr.iconStockBuySell),
	VIOP_BUY_SELL(R.string.VIOP_Al_Sat, R.attr.iconVIOPBuySell),
	MONEY_TRANSFER(R.string.Para_Transferi, R.attr.DrawableIconTransfer);
	
	private int titleRes;
	private int iconAttr;
	private static int[] attributeIds;
	
	private MenuItem(int titleRes, int iconAttr)
	{
		this.titleRes = titleRes;
		this.iconAttr = iconAttr;
	}

	private static int[] loadAttributeIds()
	{
		if (attributeIds == null)
		{
			attributeIds = new int[values().length];
			
			for (int i = 0; i < values().length; i++)
			{
				attributeIds[i] = values()[i].iconAttr;
			}
		}
		
		return attributeIds;
	}
	
	public int getIconRes(Context context)
	{
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(loadAttributeIds());
		// Gives 0 when the theme does not resolve the attribute. The recycle call that follows
		// returns the TypedArray once the id has been read.
		int res = typedArray.getResourceId(ordinal(), 0);
		
		typedArray.recycle();
		
		return res;
	}

	public int getTitleRes()
	{
		return titleRes;
	}
}
