/*
 * Builds the S-1202 event XML form from stored remuneration records. The connection-based gerar
 * loads the grouping record and the latest receipt number for the pending item. It then returns a
 * deletion form, returns null when the period has an open closing, or merges the JSON of the
 * remuneration records into one DTO and builds and validates the XML against the current schema.
 * The import and download overloads build the XML without validation and take the layout version
 * from the reception or processing timestamp. gerarXmlParaImportacaoRecibo returns null.
 */
package br.com.seltebex.esocial.envio.s1202;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s1202.xml.S1202EvtRemunRppsXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoAgrupadorPersistence;

import com.google.gson.Gson;

import java.util.Date;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * O gerador do xml S1202
 */
public class S1202GeradorXml implements GeradorDeArquivoXml {
    
    @Override
    public FormularioXml gerar(Conexao con, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {
        // The grouping record is found by the pending item's register id and client id. Its
        // period, cpf and remuneration set drive every branch below.
        PeriodicoAgrupadorModel agrupador = new PeriodicoAgrupadorPersistence(con).buscarPeriodicoAgrupador(pendencia.getIdRegistro(), pendencia.getIdCliente());
        
        // Last receipt number stored for this register, file and client. It is passed both to the
        // exclusion form and to the event XML.
        String recibo = new LoteDAO(con).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(), pendencia.getArquivo(), pendencia.getIdCliente());
        
        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            String periodoApuracao = "";
            // A period whose text form has exactly four characters is used unformatted. Any other
            // value, null included, goes through ComunsEsocial.formatarPeriodo.
            if (agrupador.getPeriodoApuracao() != null && agrupador.getPeriodoApuracao().toString().length() == 4) {
                periodoApuracao = agrupador.getPeriodoApuracao().toString();
        	} else {
        		periodoApuracao = ComunsEsocial.formatarPeriodo(agrupador.getPeriodoApuracao());
            }
            
            // Exclusion returns before the open-closing check, so a deletion form is produced even
            // while the period still has an open closing.
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, agrupador.getCpf(), recibo, idEvento, periodoApuracao);
        }
        
        // For non-exclusion sends, an open closing in the period makes this method return null
        // instead of a form, so callers must handle null.
        if (PeriodicosUtils.temFechamentoEmAbertoNoPeriodo (agrupador.getPeriodoApuracao(), agrupador.getIdCliente(), con)) {
        	return null;
        }
        
        // agruparPor DM
        IntegracaoRemuneracaoRppsDTO dto = agruparRemuneracoes(agrupador.getRemuneracoes());
        // The merged DTO and the receipt feed the event XML, which MontadorXml validates against
        // the current XSD path and layout version.
        S1202EvtRemunRppsXml xml = new S1202EvtRemunRppsXml(configuracao, dto, idEvento, pendencia.getTipoEnvio(), recibo);
        return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }
    
    /**
     * Parses each record's JSON with Gson. The first record parsed becomes the seed, and each
     * later record contributes only its dmDev list through addDmDevs, so every other field comes
     * from whichever record the Set yields first. For example, three records give the seed plus
     * the dmDev lists of the other two. An empty set returns null.
     */
    private IntegracaoRemuneracaoRppsDTO agruparRemuneracoes(Set<RemuneracaoModel> remuneracoes) {
        IntegracaoRemuneracaoRppsDTO dto   = null;
        Gson                         gSon  = new Gson();

        for (RemuneracaoModel remuneracao : remuneracoes) {
            String json = new String(remuneracao.getJson().getJson());

            if (dto == null) {
                dto = gSon.fromJson(json, IntegracaoRemuneracaoRppsDTO.class);
                
                continue;
            }

            IntegracaoRemuneracaoRppsDTO dtoAgrupar = gSon.fromJson(json, IntegracaoRemuneracaoRppsDTO.class);
            dto.addDmDevs(dtoAgrupar.getDmDev());
        }

        return dto;
    }

    
    @Override
	public FormularioXml gerarXmlParaImportacaoRecibo(Conexao con, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dataEnvio) {
    	// Returns null for every input.
    	return null;
	}
    
    /**
     * Import path. An exclusion uses the worker CPF taken from the DTO. Otherwise the XML is built
     * from the DTO and the import data without validation, and the layout version is chosen from
     * dhRecepcao.
     */
    public FormularioXml gerar(IntegracaoRemuneracaoRppsDTO dto, ImportadorDadosXml dadosXml) {
    	if (dadosXml.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
    		return ExclusaoGeradorXml.gerar(dadosXml, dto.getIdeTrabalhador().getCpfTrab());
    	}
	    S1202EvtRemunRppsXml xml = new S1202EvtRemunRppsXml(dto, dadosXml);
	    return MontadorXml.montarXmlSemValidar(xml, dadosXml.getEventoEsocial(), dadosXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(dadosXml.getDhRecepcao()));
	}
    
    /**
     * Download path. The period is formatted with the same four-character rule as above, but only
     * the exclusion branch uses it.
     */
    public FormularioXml gerar(PeriodicoAgrupadorModel agrupador, DownloadArquivoXml downloadXml) {
        String periodoApuracao = "";
        
        // Período anual (4 dígitos) é usado sem formatação
        if (agrupador.getPeriodoApuracao() != null && agrupador.getPeriodoApuracao().toString().length() == 4) {
        	periodoApuracao = agrupador.getPeriodoApuracao().toString();
    	} else {
    		periodoApuracao = ComunsEsocial.formatarPeriodo(agrupador.getPeriodoApuracao());
        }
        
    	if (TipoEnvio.EXCLUSAO.equals(downloadXml.getTipoEnvio())) {
            return ExclusaoGeradorXml.gerar(downloadXml, agrupador.getCpf(), periodoApuracao);
        }
    	
		// The seed is the first element in the set's iteration order. An empty remuneration set
		// makes get(0) throw IndexOutOfBoundsException.
		String           json       = new String(agrupador.getRemuneracoes().stream().collect(Collectors.toList()).get(0).getJson().getJson());
		IntegracaoRemuneracaoRppsDTO dto        = new Gson().fromJson(json, IntegracaoRemuneracaoRppsDTO.class);
		
		// With more than one record, the dmDev list of every other record in the set is appended to the
		// seed DTO.
		if (agrupador.getRemuneracoes().size() != 1) {
			// skip(1) leaves out the seed, so its dmDev list is not added a second time.
			agrupador.getRemuneracoes().stream().skip(1).forEach(agrupa -> {
				String                           jsonAgrupa = new String(agrupa.getJson().getJson());
				IntegracaoRemuneracaoRppsDTO     dtoAgrupa  = new Gson().fromJson(jsonAgrupa, IntegracaoRemuneracaoRppsDTO.class);
				
				dto.addDmDevs(dtoAgrupa.getDmDev());
			});
		}
		
		S1202EvtRemunRppsXml xml       = new S1202EvtRemunRppsXml(dto, downloadXml);
		// The event type is fixed to S_1202, and the layout version comes from the download's
		// dhProcessamento timestamp.
		return MontadorXml.montarXmlSemValidar(xml, ArquivoEsocial.S_1202, downloadXml.getTipoEnvio(), ControladorVersaoSchemaLayout.getVersao(downloadXml.getDhProcessamento()));
    }
}
