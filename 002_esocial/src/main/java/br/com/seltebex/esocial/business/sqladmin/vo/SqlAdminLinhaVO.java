package br.com.seltebex.esocial.business.sqladmin.vo;

import java.util.List;

/**
 * One row of a query result, its column values as text in column order. The first row of a
 * result holds the column names.
 */
public class SqlAdminLinhaVO {

	private List<String> linha;

	public SqlAdminLinhaVO(List<String> linha) {
		this.linha = linha;
	}

	public SqlAdminLinhaVO() {
	}

	public List<String> getLinha() {
		return linha;
	}

	public void setLinha(final List<String> linha) {
		this.linha = linha;
	}
}
