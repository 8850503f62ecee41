/*
 * Reads the stored database version from row 1 of VERSAO_ESOCIAL on a fresh connection that is
 * closed afterwards, parsing the text as a double. For example, the text 1.25 gives 1.25, and 0.0
 * means no such row exists.
 */
package br.com.seltebex.esocial.model.atualizador.core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class VersaoUtil {
	public double buscarVersaoDoBanco() {
		StringBuilder sql = new StringBuilder("SELECT NUMEROVERSAOBANCO FROM VERSAO_ESOCIAL WHERE IDVERSAO = 1 ");

		try (Connection conn = new ConexaoUtil().pegarNovaConexaoJdbc(); PreparedStatement prep = conn.prepareStatement(sql.toString())) {
			ResultSet res = prep.executeQuery();

			if (res.next()) {
				return Double.parseDouble(res.getString("NUMEROVERSAOBANCO"));
			}

		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return 0.0;
	}
}
