package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.MudancaCpfDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The Class S2299MudancaCpfXml.
 */
@XStreamAlias("mudancaCPF")
public class S2299MudancaCpfXml {

	/**
	 * Written as the layout's element novoCPF, the name the S-2299 importer reads.
	 */
	@XStreamAlias("novoCPF")
	private String novoCpf;

	/**
	 * Instantiates a new S2299 mudanca cpf xml.
	 *
	 * @param mudancaCpfDTO
	 *            the mudanca cpf DTO
	 */
	public S2299MudancaCpfXml(MudancaCpfDTO mudancaCpfDTO) {
		// A null DTO leaves novoCpf null.
		if (mudancaCpfDTO != null) {
			novoCpf = mudancaCpfDTO.getNovoCPF();
		}
	}

	/**
	 * Gets the novo cpf.
	 *
	 * @return the novo cpf
	 */
	public String getNovoCpf() {
		return novoCpf;
	}

	/**
	 * Sets the novo cpf.
	 *
	 * @param novoCpf
	 *            the new novo cpf
	 */
	public void setNovoCpf(final String novoCpf) {
		this.novoCpf = novoCpf;
	}

}
