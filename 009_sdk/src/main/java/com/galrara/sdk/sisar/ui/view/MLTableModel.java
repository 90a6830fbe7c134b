/*
 * Table model whose rows are locales, with removal of one row or all rows.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.util.langconfig.CLocale;

import javax.swing.table.TableModel;

interface MLTableModel extends TableModel {
	CLocale getLocale(int aI);
	void removeAllLocales();
	void removeLocale(CLocale aLocale);
	}
