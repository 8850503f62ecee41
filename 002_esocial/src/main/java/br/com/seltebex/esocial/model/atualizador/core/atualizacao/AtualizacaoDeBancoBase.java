/*
 * Base for each numbered database update: subclasses implement processar(). setConexao must be
 * called first, because it builds the EsocialExecutor and DdlUtil that share that connection. Both
 * also use the database type read from configuration when the object is created.
 */
package br.com.seltebex.esocial.model.atualizador.core.atualizacao;

import br.com.seltebex.esocial.model.atualizador.core.DdlUtil;
import br.com.seltebex.utils.configuracao.ConfiguracaoFactory;
import br.com.seltebex.utils.configuracao.TpSgdbType;

import java.sql.Connection;
import java.text.DecimalFormat;

public abstract class AtualizacaoDeBancoBase {
	private final Double versaoDaAtualizacao;
	private final TpSgdbType TP_SGDB_TYPE = new ConfiguracaoFactory().lerConfigProperties().getTpSgdb();
	
	protected Connection conexao;
	protected EsocialExecutor executor;
	protected DdlUtil ddlUtil;
	
	public AtualizacaoDeBancoBase(Double versaoDaAtualizacao) {
		this.versaoDaAtualizacao = versaoDaAtualizacao;
	}
	
	public abstract void processar();

	public double getVersaoDaAtualizacao() {
		return versaoDaAtualizacao;
	}
	
	public String getVersaoDaAtualizacaoFormatada() {
		DecimalFormat fmt = new DecimalFormat("0.000");
		// DecimalFormat follows the default locale, which may use a comma; for example, 1.5
		// becomes 1,500 and then 1.500.
		return fmt.format(versaoDaAtualizacao).replace(",", ".");
	}
	
	public String getDescricao() {
		return getVersaoDaAtualizacaoFormatada();
	}

	public void setConexao(Connection conexao) {
		this.conexao = conexao;
		instanciarFerramentas();
	}
	
	private void instanciarFerramentas() {
		this.executor = new EsocialExecutor(conexao);
		this.ddlUtil = new DdlUtil(conexao, executor, TP_SGDB_TYPE);
	}
}
