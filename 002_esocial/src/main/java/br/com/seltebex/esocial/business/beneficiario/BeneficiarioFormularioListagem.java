/*
 * Holds the beneficiary listing form: filter values (name, CPF, start and end dates), paging
 * inputs, the resulting page of BeneficiarioListagemVO, and messages. It has only getters and
 * setters.
 */
package br.com.seltebex.esocial.business.beneficiario;

import br.com.seltebex.esocial.business.beneficiario.vo.listagem.BeneficiarioListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class BeneficiarioFormularioListagem {
	
	/**
	 * Created empty, so messages can be added without a null check until setEsMensagens replaces
	 * it.
	 */
	private EsMensagens esMensagens = new EsMensagens();
	private String nome;
	private String cpf;
	private Date dataInicio;
	private Date dataFim;
	/**
	 * Integer rather than int, so both paging fields stay null until they are set.
	 */
	private Integer numeroPaginaAtual;
	private Integer registrosPorPagina;
	/**
	 * Result of the listing, typed to BeneficiarioListagemVO, and null until a setter assigns it.
	 */
	private Pagina<BeneficiarioListagemVO> pagina;
	
	public EsMensagens getEsMensagens() {
		return esMensagens;
	}
	public String getNome() {
		return nome;
	}
	public String getCpf() {
		return cpf;
	}
	public Date getDataInicio() {
		return dataInicio;
	}
	public Date getDataFim() {
		return dataFim;
	}
	public Integer getNumeroPaginaAtual() {
		return numeroPaginaAtual;
	}
	public Integer getRegistrosPorPagina() {
		return registrosPorPagina;
	}
	public Pagina<BeneficiarioListagemVO> getPagina() {
		return pagina;
	}
	public void setEsMensagens(final EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}
	public void setNome(final String nome) {
		this.nome = nome;
	}
	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}
	public void setDataInicio(final Date dataInicio) {
		this.dataInicio = dataInicio;
	}
	public void setDataFim(final Date dataFim) {
		this.dataFim = dataFim;
	}
	public void setNumeroPaginaAtual(final Integer numeroPaginaAtual) {
		this.numeroPaginaAtual = numeroPaginaAtual;
	}
	public void setRegistrosPorPagina(final Integer registrosPorPagina) {
		this.registrosPorPagina = registrosPorPagina;
	}
	public void setPagina(final Pagina<BeneficiarioListagemVO> pagina) {
		this.pagina = pagina;
	}
}
